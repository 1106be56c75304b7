/*
 * One static instance serves every caller; call casts the emitted item to Throwable and writes its
 * stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
