/*
 * Supplies the touch listener with whatever EZPlayer the controller holds at call time, which may
 * be null before a start or after disconnectSafely.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Func0;

final class PlayerSupplier implements Func0 {
    private final CameraPlayController controller;

    private PlayerSupplier(CameraPlayController controller) {
        this.controller = controller;
    }

    public static Func0 create(CameraPlayController controller) {
        return new PlayerSupplier(controller);
    }

    @Override
    public Object call() {
        return controller.getPlayer();
    }
}
