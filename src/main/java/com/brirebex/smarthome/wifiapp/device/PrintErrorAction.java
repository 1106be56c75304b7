/*
 * Shared, stateless Rx callback that casts each item to Throwable and prints its stack trace; an
 * item that is not a Throwable throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class PrintErrorAction implements Action1 {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
