/*
 * Func0 that puts off the work until it is called. Each call invokes the activity's
 * deferTwoPartConfig with the listener captured at creation and returns whatever that produces. It
 * holds both the activity and the listener, so each create call makes a new instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.LoggingIOTCListener;


import rx.functions.Func0;

final class ConfigResultFunc0 implements Func0 {
    private final BindCameraAndConfigNetActivity activity;
    private final LoggingIOTCListener listener;

    private ConfigResultFunc0(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, LoggingIOTCListener loggingIOTCListener) {
        this.activity = bindCameraAndConfigNetActivity;
        this.listener = loggingIOTCListener;
    }

    public static Func0 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, LoggingIOTCListener loggingIOTCListener) {
        return new ConfigResultFunc0(bindCameraAndConfigNetActivity, loggingIOTCListener);
    }

    @Override
    public Object call() {
        return this.activity.deferTwoPartConfig(this.listener);
    }
}
