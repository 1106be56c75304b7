/*
 * Provides one shared Action1<Throwable> instance that prints each received error's stack trace,
 * used as the error handler for the contact permission check.
 */
package com.brirebex.smarthome.base.contacts;

import rx.functions.Action1;

final class ContactErrorLogger implements Action1<Throwable> {

    private static final ContactErrorLogger INSTANCE = new ContactErrorLogger();

    private ContactErrorLogger() {
    }

    public static Action1<Throwable> get() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable value) {
        value.printStackTrace();
    }
}
