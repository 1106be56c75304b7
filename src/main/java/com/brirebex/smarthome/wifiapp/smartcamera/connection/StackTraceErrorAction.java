/*
 * Shared RxJava error callback that casts its argument to Throwable and prints the stack trace;
 * CameraConnectionManager passes it when subscribing each camera batch.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import rx.functions.Action1;

final class StackTraceErrorAction implements Action1 {

    private static final StackTraceErrorAction INSTANCE = new StackTraceErrorAction();

    private StackTraceErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
