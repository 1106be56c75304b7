/*
 * Rx Action0 that takes no argument and calls schedulePlayback on its presenter each time it is
 * invoked, so it fits any RxJava hook that accepts an Action0.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action0;

final class PresenterStopAction implements Action0 {
    private final IotcCameraConnAction presenter;

    private PresenterStopAction(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(IotcCameraConnAction presenter) {
        return new PresenterStopAction(presenter);
    }

    @Override
    public void call() {
        presenter.schedulePlayback();
    }
}
