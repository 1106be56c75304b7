/*
 * Stateless Action1 for error paths that prints each received Throwable's stack trace. Every
 * create call returns the same shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action1;

final class ThrowableTraceAction implements Action1 {
    private static final ThrowableTraceAction instance = new ThrowableTraceAction();

    private ThrowableTraceAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
