/*
 * Runnable bound to one presenter whose run method calls startShow, so startShow can be passed
 * wherever a Runnable is expected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

final class PresenterRunnable implements Runnable {
    private final IotcCameraConnAction presenter;

    private PresenterRunnable(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(IotcCameraConnAction presenter) {
        return new PresenterRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.startShow();
    }
}
