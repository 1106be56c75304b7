/*
 * Stateless singleton Action1 that casts each emitted value to Throwable and prints its stack
 * trace to standard error, with nothing else done.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;


import rx.functions.Action1;

final class PrintErrorAction implements Action1 {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable)object).printStackTrace();
    }
}
