/*
 * Rx Action1 that casts each emitted value to Integer and passes it to the presenter's stopAll, so
 * a value of any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PresenterCodeAction implements Action1 {
    private final IotcCameraConnAction presenter;

    private PresenterCodeAction(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(IotcCameraConnAction presenter) {
        return new PresenterCodeAction(presenter);
    }

    @Override
    public void call(Object value) {
        presenter.stopAll((Integer) value);
    }
}
