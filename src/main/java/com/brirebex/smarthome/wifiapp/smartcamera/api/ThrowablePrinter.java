/*
 * Stateless `Action1` that prints the stack trace of each emitted `Throwable` to standard error,
 * using one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action1;

/**
 * Action1<Throwable>
 */
final class ThrowablePrinter implements Action1 {

    private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Items that are not a `Throwable` fail on the cast with `ClassCastException`.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
