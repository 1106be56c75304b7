/*
 * Shared, stateless error callback for the admin lookup; it only prints the stack trace, so the
 * user gets no feedback.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1<Throwable> {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
