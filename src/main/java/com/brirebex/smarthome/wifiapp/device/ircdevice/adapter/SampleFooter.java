/*
 * A RelativeLayout footer whose every constructor inflates view_loadmore_default_footer into
 * itself, so it works whether it is built in code or from XML.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.wifiapp.R;

public class SampleFooter extends RelativeLayout {

    public SampleFooter(Context context) {
        super(context);
        inflateLayout(context);
    }

    public SampleFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public SampleFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * The layout is added as children of this view, so each further call adds another copy.
     */
    public void inflateLayout(Context context) {
        RelativeLayout.inflate(context, R.layout.view_loadmore_default_footer, this);
    }
}
