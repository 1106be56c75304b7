/*
 * Shared error consumer that prints the stack trace of the Throwable it receives; any other
 * argument fails the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action1;

final class StackTraceAction implements Action1 {
    private static final StackTraceAction INSTANCE = new StackTraceAction();

    private StackTraceAction(){
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable)object).printStackTrace();
    }
}
