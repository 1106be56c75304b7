/*
 * Action1 that delivers each item a subscriber receives to the activity's onTwoPartConfigResult.
 * It does no cast, so items of any type reach that method unchanged, and each create call binds a
 * new instance to the given activity.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action1;

final class ObjectAction1 implements Action1 {
    private final BindCameraAndConfigNetActivity activity;

    private ObjectAction1(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static Action1 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new ObjectAction1(bindCameraAndConfigNetActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onTwoPartConfigResult(obj);
    }
}
