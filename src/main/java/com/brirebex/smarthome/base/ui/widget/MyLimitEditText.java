/*
 * Extends AppCompatEditText and, from each constructor, stores the view's own context in a field;
 * the attributes are passed along but not read.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyLimitEditText extends AppCompatEditText {

    private boolean limitEnabled = true;

    private Context context;

    public MyLimitEditText(Context context) {
        super(context);
        initContext(null);
    }

    public MyLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(attrs);
    }

    public MyLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(attrs);
    }

    /**
     * attrs is null from the one-argument constructor; only getContext() is used here.
     */
    private void initContext(AttributeSet attrs) {
        this.context = getContext();
    }

}
