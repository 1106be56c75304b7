/*
 * Shared error handler that prints the stack trace of a failure; the presenter uses it for the
 * scene list request.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class DeleteErrorLogger implements Action1 {

    private static final DeleteErrorLogger instance = new DeleteErrorLogger();

    private DeleteErrorLogger() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
