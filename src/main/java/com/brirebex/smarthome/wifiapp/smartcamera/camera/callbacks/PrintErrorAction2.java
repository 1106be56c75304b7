/*
 * Single shared Action1 whose call casts the argument to Throwable and prints its stack trace. Any
 * other argument type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PrintErrorAction2 implements Action1 {
    private static final PrintErrorAction2 instance = new PrintErrorAction2();

    private PrintErrorAction2() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
