/*
 * lastDistance carries the finger distance of the last step between events; it is set when a
 * second finger goes down and cleared when fewer than two remain.
 */
package com.brirebex.smarthome.wifiapp.zxing.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a two-finger pinch on the preview into zoom steps: fingers moving apart zoom in, together
 * zoom out, once per 20 pixels of change in their distance.
 */
public class ZoomTouchListener implements View.OnTouchListener {

    public interface ZoomListener {
        void onZoomIn(float distance);

        void onZoomOut(float distance);
    }

    private static final float STEP = 20f;

    private ZoomListener zoomListener;
    private float lastDistance = -1;

    public void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed, one-finger ones included.
        if (event.getPointerCount() < 2) {
            lastDistance = -1;
            return true;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // A move with no baseline yet does nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0 && zoomListener != null) {
            float change = distance - lastDistance;
            // At most one step per event: from a baseline of 100, a distance of 125 zooms in and
            // becomes the new baseline, while 115 does nothing.
            if (change > STEP) {
                zoomListener.onZoomIn(distance);
                lastDistance = distance;
            } else if (change < -STEP) {
                zoomListener.onZoomOut(distance);
                lastDistance = distance;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            lastDistance = distance;
        }
        return true;
    }
}
