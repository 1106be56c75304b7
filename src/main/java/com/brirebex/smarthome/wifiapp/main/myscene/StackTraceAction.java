/*
 * Reusable Rx error handler that casts its argument to Throwable and prints the stack trace, and a
 * null argument throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class StackTraceAction implements Action1 {
    private static final StackTraceAction instance = new StackTraceAction();

    private StackTraceAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
