/*
 * Lets the player's touch listener read the controller's current EZDeviceInfo on demand, so it
 * sees device changes made after the listener was built.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Func0;

final class DeviceInfoSupplier implements Func0 {
    private final CameraPlayController controller;

    private DeviceInfoSupplier(CameraPlayController controller) {
        this.controller = controller;
    }

    public static Func0 create(CameraPlayController controller) {
        return new DeviceInfoSupplier(controller);
    }

    @Override
    public Object call() {
        return controller.getEzDeviceInfo();
    }
}
