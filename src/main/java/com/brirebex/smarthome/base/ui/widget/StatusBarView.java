/*
 * Acts as a spacer the height of the status bar. When DeviceUtils reports status bar support and
 * willAddPadding is set, it measures to the spec's width and the status bar height; otherwise it
 * measures to zero by zero.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.doorlock.DimensionUtils;
import app.util.DeviceUtils;

/**
 * 状态栏
 */
public class StatusBarView extends View {
    boolean willAddPadding = true;

    public StatusBarView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both conditions must hold; turning willAddPadding off collapses the view to 0 by 0 so it
        // takes no space.
        if (DeviceUtils.isStatusBarSupported() && willAddPadding) {
            int height = DimensionUtils.getStatusBarHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    /**
     * The new value changes the measured size, so a layout is asked for; post lets this be called
     * from a non-UI thread.
     */
    public void setWillAddPadding(boolean b) {
        willAddPadding = b;
        post(this::requestLayout);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
