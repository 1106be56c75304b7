/*
 * Shared single-instance Rx error action that casts each item to Throwable and prints its stack
 * trace; a non-Throwable item fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;


import rx.functions.Action1;

final class StackTracePrinter implements Action1 {

    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
