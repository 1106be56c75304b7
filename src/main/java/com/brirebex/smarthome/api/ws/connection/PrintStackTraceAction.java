/*
 * Singleton onError handler that prints the Throwable's stack trace to standard error; the cast
 * fails for any argument that is not a Throwable.
 */
package com.brirebex.smarthome.api.ws.connection;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    public final void call(Object exception) {
        ((Throwable) exception).printStackTrace();
    }
}
