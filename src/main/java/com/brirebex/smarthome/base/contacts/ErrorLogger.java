/*
 * Shared singleton Action1<Throwable> that prints each error's stack trace; loadContacts uses it
 * as its error handler.
 */
package com.brirebex.smarthome.base.contacts;

import rx.functions.Action1;

final class ErrorLogger implements Action1<Throwable> {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static Action1<Throwable> get() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable value) {
        value.printStackTrace();
    }
}
