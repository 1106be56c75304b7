/*
 * Shared, stateless Rx error action that casts each received object to Throwable and prints its
 * stack trace. It is used as the doOnError step of the retry-click stream.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;


import rx.functions.Action1;

final class ErrorPrinter implements Action1 {

    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
