/*
 * Deferred task that calls removeWindow on the AlertWindow it was created for; hide posts it to
 * the main handler so removal happens on a later pass of the looper.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow;

final class HideWindowRunnable implements Runnable {

    private final AlertWindow window;

    private HideWindowRunnable(AlertWindow window) {
        this.window = window;
    }

    public static Runnable create(AlertWindow window) {
        return new HideWindowRunnable(window);
    }

    @Override
    public void run() {
        window.removeWindow();
    }
}
