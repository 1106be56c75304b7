/*
 * Camera monitor view for the floating window with hardware decoding. Every touch is copied to an
 * optional extra listener before the parent class handles it. The parent's touch handling can be
 * switched off with setPtzControl. Exceptions from frame decoding or codec reset are printed
 * instead of propagated.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.MediaCodecMonitor;

public class AlertHardMonitor extends MediaCodecMonitor {

    private View.OnTouchListener extraTouchListener;
    //是否需要处理云台相关操作
    private boolean ptzEnabled = true;

    public AlertHardMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The extra listener sees the event first and its return value is ignored, so it observes
        // gestures without stopping the parent from handling them.
        if (extraTouchListener != null) extraTouchListener.onTouch(this, event);
        return super.onTouch(v, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (extraTouchListener != null) extraTouchListener.onTouch(this, event);
        // With PTZ handling off, the extra listener still gets the event, but false is returned,
        // so this view does not consume it.
        if (ptzEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int channel, byte[] buf, int length, int type, byte[] header, boolean isIFrame, int frameInfo) {
        try {
            super.receiveFrameDataForMediaCodec(camera, channel, buf, length, type, header, isIFrame, frameInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetCodec() {
        try {
            super.resetCodec();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExtraTouchListener(View.OnTouchListener l) {
        this.extraTouchListener = l;
    }

    /**
     * 设置是否需要处理云台相关操作
     */
    public void setPtzControl(boolean isCallback) {
        ptzEnabled = isCallback;
    }
}
