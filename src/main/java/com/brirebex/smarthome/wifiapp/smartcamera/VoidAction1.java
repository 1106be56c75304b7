/*
 * Action1 that forwards each Void item to the activity's onStartButtonClicked. A Void can only be
 * null, so what matters to that method is only that an event arrived, not its value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action1;

final class VoidAction1 implements Action1 {
    private final BindCameraAndConfigNetActivity activity;

    private VoidAction1(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static Action1 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new VoidAction1(bindCameraAndConfigNetActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onStartButtonClicked((Void) obj);
    }
}
