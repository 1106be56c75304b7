/*
 * Shared Action1 used as an error sink. Its argument must be a Throwable, whose stack trace is
 * printed; any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class PrintErrorAction4 implements Action1 {
    private static final PrintErrorAction4 instance = new PrintErrorAction4();

    private PrintErrorAction4() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
