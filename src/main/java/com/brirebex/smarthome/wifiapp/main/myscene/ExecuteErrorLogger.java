/*
 * Shared error handler that prints the stack trace of a failure; the presenter uses it for
 * runSceneAction requests.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class ExecuteErrorLogger implements Action1 {

    private static final ExecuteErrorLogger instance = new ExecuteErrorLogger();

    private ExecuteErrorLogger() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
