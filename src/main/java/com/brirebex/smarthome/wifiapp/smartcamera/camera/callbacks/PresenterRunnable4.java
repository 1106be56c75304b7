/*
 * Runnable bound to one presenter whose run method calls resetCodec2, so resetCodec2 can be passed
 * wherever a Runnable is expected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

final class PresenterRunnable4 implements Runnable {
    private final IotcCameraConnAction presenter;

    private PresenterRunnable4(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(IotcCameraConnAction presenter) {
        return new PresenterRunnable4(presenter);
    }

    @Override
    public void run() {
        presenter.resetCodec2();
    }
}
