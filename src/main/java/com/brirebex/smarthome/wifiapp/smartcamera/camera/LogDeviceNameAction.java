/*
 * Wraps an IotCamera as an Rx Action0, so that a delayed scheduler can call its package-private
 * logDeviceName later.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera;

import rx.functions.Action0;

final class LogDeviceNameAction implements Action0 {

    private final IotCamera iotCamera;

    private LogDeviceNameAction(IotCamera iotCamera) {
        this.iotCamera = iotCamera;
    }

    public static Action0 create(IotCamera iotCamera) {
        return new LogDeviceNameAction(iotCamera);
    }

    @Override
    public void call() {
        iotCamera.logDeviceName();
    }
}
