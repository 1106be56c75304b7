/*
 * Runnable posted with a 200 ms delay by refreshCameras; running it calls refreshNow, which resets
 * the throttle time and reloads cameras.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

final class RefreshAction implements Runnable {

    private final CameraConnectionManager manager;

    private RefreshAction(CameraConnectionManager manager) {
        this.manager = manager;
    }

    public static Runnable create(CameraConnectionManager manager) {
        return new RefreshAction(manager);
    }

    @Override
    public void run() {
        manager.refreshNow();
    }
}
