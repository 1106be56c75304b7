/*
 * Func1 that maps each item emitted by a stream to whatever the activity's handleConfigTick
 * returns for it. The cast assumes the upstream emits Long values. Any other type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Func1;

final class LongToResultFunc implements Func1 {
    private final BindCameraAndConfigNetActivity activity;

    private LongToResultFunc(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static Func1 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new LongToResultFunc(bindCameraAndConfigNetActivity);
    }

    @Override
    public Object call(Object obj) {
        return this.activity.handleConfigTick((Long) obj);
    }
}
