/*
 * Shared, stateless Rx error callback that prints the stack trace of the received Throwable, so
 * one instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
