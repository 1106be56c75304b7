/*
 * Argument-free Rx action that calls IotcCameraConnAction.onCompleted each time it runs, so the
 * presenter can be attached wherever a no-argument callback is expected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;


import rx.functions.Action0;

final class NoArgAction implements Action0 {
    private final IotcCameraConnAction presenter;

    private NoArgAction(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(IotcCameraConnAction presenter) {
        return new NoArgAction(presenter);
    }

    @Override
    public void call() {
        presenter.onCompleted();
    }
}
