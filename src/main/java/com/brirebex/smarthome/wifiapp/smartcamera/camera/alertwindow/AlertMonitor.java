/*
 * Camera monitor view that hands each touch, from both onTouch and onTouchEvent, to an optional
 * extra listener before the parent class processes it; the listener's return value is ignored, so
 * it only observes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tutk.IOTC.Monitor;

public class AlertMonitor extends Monitor {

    private View.OnTouchListener extraTouchListener;

    public AlertMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (extraTouchListener != null) extraTouchListener.onTouch(this, event);
        return super.onTouch(v, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (extraTouchListener != null) extraTouchListener.onTouch(this, event);
        return super.onTouchEvent(event);
    }

    /**
     * Passing null stops the forwarding.
     */
    public void setExtraTouchListener(View.OnTouchListener l) {
        this.extraTouchListener = l;
    }
}
