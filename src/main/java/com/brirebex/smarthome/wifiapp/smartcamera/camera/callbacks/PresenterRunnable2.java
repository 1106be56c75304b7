/*
 * Runnable bound to one presenter whose run method calls releaseCamera, so releaseCamera can be
 * passed wherever a Runnable is expected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

final class PresenterRunnable2 implements Runnable {
    private final IotcCameraConnAction presenter;

    private PresenterRunnable2(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(IotcCameraConnAction presenter) {
        return new PresenterRunnable2(presenter);
    }

    @Override
    public void run() {
        presenter.releaseCamera();
    }
}
