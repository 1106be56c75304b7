// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). The view a camera channel's frames are drawn on; the
// stand-in camera hands its frames to its listeners, not to this view, so it stays blank. A tap is
// passed to the click listener.
package com.tutk.IOTC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

public class Monitor extends SurfaceView implements IMonitor, View.OnTouchListener {
    private Camera camera;
    private int avChannel = -1;
    private boolean dither;
    private float maxZoom = 1f;
    private MonitorClickListener clickListener;
    private boolean ptz;

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public void SetOnMonitorClickListener(MonitorClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.OnClick();
        }
        return true;
    }

    @Override
    public void attachCamera(Camera camera, int avChannel) {
        this.camera = camera;
        this.avChannel = avChannel;
    }

    @Override
    public void deattachCamera() {
        camera = null;
        avChannel = -1;
    }

    @Override
    public void cleanFrameQueue() {
    }

    @Override
    public void enableDither(boolean dither) {
        this.dither = dither;
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /** Whether a swipe on the view steers the camera (PTZ) instead of panning the image. */
    public void setPTZ(boolean enable) {
        this.ptz = enable;
    }
}
