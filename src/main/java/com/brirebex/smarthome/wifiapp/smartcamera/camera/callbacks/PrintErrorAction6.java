/*
 * Singleton Action1 that treats its argument as a Throwable and prints the stack trace. Passing
 * another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PrintErrorAction6 implements Action1 {
    private static final PrintErrorAction6 instance = new PrintErrorAction6();

    private PrintErrorAction6() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
