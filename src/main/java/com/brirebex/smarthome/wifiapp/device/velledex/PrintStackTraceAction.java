/*
 * One shared instance writes each throwable's stack trace to standard error and reports nothing
 * else. A null throwable throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

/**
 * Action for print stack trace
 */
final class PrintStackTraceAction implements Action1<Throwable> {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
