/*
 * Gives the touch listener the controller's current play state as a boxed Integer, read fresh on
 * each call rather than captured when the listener is built.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Func0;

final class PlayStateSupplier implements Func0 {
    private final CameraPlayController controller;

    private PlayStateSupplier(CameraPlayController controller) {
        this.controller = controller;
    }

    public static Func0 create(CameraPlayController controller) {
        return new PlayStateSupplier(controller);
    }

    @Override
    public Object call() {
        return controller.getPlayState();
    }
}
