/*
 * Shared stateless Action1 that casts its argument to Throwable and prints the stack trace, so a
 * non-Throwable argument throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PrintErrorAction implements Action1 {
    private static final PrintErrorAction instance = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
