/*
 * Rx Action1 bound to one presenter that forwards each emitted value, cast to Integer, to
 * disconnectCamera. A value of another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PresenterIntegerAction implements Action1 {
    private final IotcCameraConnAction presenter;

    private PresenterIntegerAction(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(IotcCameraConnAction presenter) {
        return new PresenterIntegerAction(presenter);
    }

    @Override
    public void call(Object value) {
        presenter.disconnectCamera((Integer) value);
    }
}
