/*
 * Action0 that, when run, passes the LoggingIOTCListener captured at creation to the activity's
 * finishTwoPartConfig. It holds both the activity and the listener, so each create call builds a
 * new instance bound to that pair and keeps both references alive for as long as the action is
 * held.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.LoggingIOTCListener;


import rx.functions.Action0;

final class ConfigAction0 implements Action0 {
    private final BindCameraAndConfigNetActivity activity;
    private final LoggingIOTCListener listener;

    private ConfigAction0(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, LoggingIOTCListener loggingIOTCListener) {
        this.activity = bindCameraAndConfigNetActivity;
        this.listener = loggingIOTCListener;
    }

    public static Action0 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, LoggingIOTCListener loggingIOTCListener) {
        return new ConfigAction0(bindCameraAndConfigNetActivity, loggingIOTCListener);
    }

    @Override
    public void call() {
        this.activity.finishTwoPartConfig(this.listener);
    }
}
