/*
 * Shared, fieldless Action1 for error callbacks: each value is cast to Throwable and
 * printStackTrace writes it to standard error, with no further handling.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;


import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable)object).printStackTrace();
    }
}
