/*
 * Shared, stateless error callback that prints a Throwable's stack trace. AssetLoader passes its
 * single instance as onError.
 */
package com.brirebex.smarthome.base.util;

import rx.functions.Action1;

final class ErrorPrinter implements Action1 {

    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
