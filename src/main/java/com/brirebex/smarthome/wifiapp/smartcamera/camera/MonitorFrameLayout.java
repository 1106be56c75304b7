/*
 * Hosts a single full-size video surface. It is either the hardware-decoding AlertHardMonitor or
 * AlertMonitor, chosen from a styleable attribute at construction, and setSupportHardCodec can
 * swap it later. Touch and PTZ calls are forwarded to whichever monitor is present, and the two
 * types use differently named PTZ methods. A swap clears the old monitor's frame queue, detaches
 * its camera and removes it. The new surface therefore starts without a camera, and callers must
 * fetch it again through getMoniterSurfaceView.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertHardMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertMonitor;
import com.tutk.IOTC.IMonitor;

public class MonitorFrameLayout extends FrameLayout {


    SurfaceView monitor;
    boolean supportHardCodec = false; // 是否支持硬解

    public MonitorFrameLayout(Context context) {
        super(context);
        initMonitor(context, null);
    }

    public MonitorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMonitor(context, attrs);
    }

    public MonitorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMonitor(context, attrs);
    }

    public void initMonitor(Context context, AttributeSet attrs) {

        // Index 0 of the styleable array is read. The field default of false is used when the
        // attribute is absent or attrs is null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonitorFrameLayout);
        supportHardCodec = array.getBoolean(0, supportHardCodec);
        // Recycling returns the TypedArray to the framework; it must not be read after this.
        array.recycle();

        if (supportHardCodec) {
            // The same attrs are handed to the monitor, so XML attributes set on this layout also
            // reach the surface.
            monitor = new AlertHardMonitor(context, attrs);
        } else {
            monitor = new AlertMonitor(context, attrs);
        }

        // Guards addView below, which throws if the view already has a parent.
        if (monitor.getParent() instanceof ViewGroup) {
            ((ViewGroup) monitor.getParent()).removeView(monitor);
        }

        this.addView(monitor, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isSupportHardCodec() {
        return supportHardCodec;
    }

    /**
     * 返回播放器控件
     */
    public SurfaceView getMoniterSurfaceView() {
        return monitor;
    }

    public void setExtraTouchListener(OnTouchListener l) {
        if (monitor == null) {
            // 若 monitor 为空，取第一个子控件作为播放器
            View child = this.getChildAt(0);
            // A first child that does not implement IMonitor is not adopted, and then the listener
            // is not set.
            if (child instanceof IMonitor) {
                monitor = (SurfaceView) child;
            }
        }

        // Any other SurfaceView type is ignored.
        if (monitor != null) {
            if (monitor instanceof AlertHardMonitor) {
                ((AlertHardMonitor) monitor).setExtraTouchListener(l);
            } else if (monitor instanceof AlertMonitor) {
                ((AlertMonitor) monitor).setExtraTouchListener(l);
            }
        }

    }

    public void setPtz(boolean enable) {
        if (monitor != null) {
            if (monitor instanceof AlertHardMonitor) {
                ((AlertHardMonitor) monitor).setPtzControl(enable);
            } else if (monitor instanceof AlertMonitor) {
                ((AlertMonitor) monitor).setPTZ(enable);
            }
        }
    }

    /**
     * Passing the current value keeps the existing monitor, because rebuildMonitor only acts when
     * the monitor type differs.
     */
    public void setSupportHardCodec(boolean supportHardCodec) {
        this.supportHardCodec = supportHardCodec;
        rebuildMonitor();
    }

    /**
     * Replacement monitors are built with null attrs, so attributes from inflation are not
     * reapplied to them.
     */
    private void rebuildMonitor() {
        if (supportHardCodec) {
            if (!(monitor instanceof AlertHardMonitor)) {
                if (monitor != null) {
                    ((IMonitor) monitor).cleanFrameQueue();
                    ((IMonitor) monitor).deattachCamera();
                    // The old view is removed before the new one is added, so the layout never
                    // holds two monitors.
                    this.removeView(monitor);
                }
                monitor = new AlertHardMonitor(getContext(), null);
                this.addView(monitor, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (!(monitor instanceof AlertMonitor)) {
                if (monitor != null) {
                    ((IMonitor) monitor).cleanFrameQueue();
                    ((IMonitor) monitor).deattachCamera();
                    this.removeView(monitor);
                }
                monitor = new AlertMonitor(getContext(), null);
                this.addView(monitor, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

    }


}
