/*
 * Runnable bound to one presenter whose run method calls listWifiAp, so listWifiAp can be passed
 * wherever a Runnable is expected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

final class PresenterRunnable3 implements Runnable {
    private final IotcCameraConnAction presenter;

    private PresenterRunnable3(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(IotcCameraConnAction presenter) {
        return new PresenterRunnable3(presenter);
    }

    @Override
    public void run() {
        presenter.listWifiAp();
    }
}
