/*
 * Stateless singleton Rx action, obtained through getInstance, that treats every received object
 * as a Throwable and prints its stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;


import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {

    private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
