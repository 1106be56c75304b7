package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action0;

/**
 * Zero-argument action that calls the presenter's onCompleted each time it runs, holding the
 * presenter strongly.
 */
final class NoArgAction implements Action0 {
    private final IotcCameraConnAction presenter;

    private NoArgAction(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(IotcCameraConnAction presenter) {
        return new NoArgAction(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        presenter.onCompleted();
    }
}
