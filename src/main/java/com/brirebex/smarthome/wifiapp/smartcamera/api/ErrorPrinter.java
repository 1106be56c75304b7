/*
 * Stateless `Action1` that prints each emitted `Throwable`'s stack trace to standard error,
 * through one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action1;

/**
 * Action1<Throwable>
 */
final class ErrorPrinter implements Action1 {

    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * The raw `Action1` gives an `Object`, so a non-`Throwable` item throws `ClassCastException`.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
