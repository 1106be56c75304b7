/*
 * Stateless singleton Action1 for error callbacks: it casts each value to Throwable and passes it
 * to IrcDevListActivity.access$3500.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;


import rx.functions.Action1;

final class ErrorAction2 implements Action1 {
    private static final ErrorAction2 INSTANCE = new ErrorAction2();

    private ErrorAction2() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        IrcDevListActivity.access$3500((Throwable)object);
    }
}
