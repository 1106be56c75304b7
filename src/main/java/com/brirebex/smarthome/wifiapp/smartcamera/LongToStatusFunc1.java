/*
 * Func1 that passes each emitted Long to the activity's isConfigFinished and returns that result
 * to the operator using it. An item that is not a Long throws ClassCastException at the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Func1;

final class LongToStatusFunc1 implements Func1 {
    private final BindCameraAndConfigNetActivity activity;

    private LongToStatusFunc1(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static Func1 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new LongToStatusFunc1(bindCameraAndConfigNetActivity);
    }

    @Override
    public Object call(Object obj) {
        return this.activity.isConfigFinished((Long) obj);
    }
}
