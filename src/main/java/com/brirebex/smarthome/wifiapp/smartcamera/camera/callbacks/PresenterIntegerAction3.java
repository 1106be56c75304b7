/*
 * Stateless shared Action1 that casts each emitted value to Integer and hands it to the static
 * IotcCameraConnAction.handleResult. One instance serves every subscriber.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PresenterIntegerAction3 implements Action1 {
    private static final PresenterIntegerAction3 instance = new PresenterIntegerAction3();

    private PresenterIntegerAction3() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        IotcCameraConnAction.handleResult((Integer) value);
    }
}
