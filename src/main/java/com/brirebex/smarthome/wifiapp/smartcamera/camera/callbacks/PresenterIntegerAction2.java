/*
 * Stateless shared Action1 that casts each emitted value to Integer and hands it to the static
 * IotcCameraConnAction.handleStatus. One instance serves every subscriber.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PresenterIntegerAction2 implements Action1 {
    private static final PresenterIntegerAction2 instance = new PresenterIntegerAction2();

    private PresenterIntegerAction2() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        IotcCameraConnAction.handleStatus((Integer) value);
    }
}
