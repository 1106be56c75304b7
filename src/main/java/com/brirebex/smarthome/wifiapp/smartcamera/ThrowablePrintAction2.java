/*
 * Stateless error handler that casts each received item to Throwable and prints its stack trace.
 * Create returns one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action1;

final class ThrowablePrintAction2 implements Action1 {
    private static final ThrowablePrintAction2 instance = new ThrowablePrintAction2();

    private ThrowablePrintAction2() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
