/*
 * Func0 that runs the activity's searchLocalCameras each time it is called and returns the result.
 * The search therefore happens at call time, not when create builds the function, and each call
 * repeats it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Func0;

final class ResultCallFunc0 implements Func0 {
    private final BindCameraAndConfigNetActivity activity;

    private ResultCallFunc0(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static Func0 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new ResultCallFunc0(bindCameraAndConfigNetActivity);
    }

    @Override
    public Object call() {
        return this.activity.searchLocalCameras();
    }
}
