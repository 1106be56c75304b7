/*
 * One stateless instance, returned by getInstance, that prints the stack trace of a Throwable
 * argument. A non-Throwable argument throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PrintErrorAction5 implements Action1 {
    private static final PrintErrorAction5 instance = new PrintErrorAction5();

    private PrintErrorAction5() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
