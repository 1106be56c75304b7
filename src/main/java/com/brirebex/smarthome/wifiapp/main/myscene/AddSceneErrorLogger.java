/*
 * Shared, stateless error handler that prints the stack trace of a failure from the countdown
 * timer stream that runs while a scene is being saved.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class AddSceneErrorLogger implements Action1 {

    private static final AddSceneErrorLogger instance = new AddSceneErrorLogger();

    private AddSceneErrorLogger() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
