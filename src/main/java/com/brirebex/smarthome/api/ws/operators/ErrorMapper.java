/*
 * Singleton Func1 that ignores its argument, such as a Throwable, and returns a new plain Object
 * on each call.
 */
package com.brirebex.smarthome.api.ws.operators;

import rx.functions.Func1;

final class ErrorMapper implements Func1 {
    private static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object ignore) {
        return new Object();
    }
}
