/*
 * Subscriber action that hands each emitted DeviceAdminResponse to the activity's
 * handleAdminResponse, together with a string captured at creation. Both captured values stay
 * fixed for the action's lifetime.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;


import rx.functions.Action1;

final class AdminResponseAction1 implements Action1 {
    private final BindCameraAndConfigNetActivity activity;
    private final String str;

    private AdminResponseAction1(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, String str) {
        this.activity = bindCameraAndConfigNetActivity;
        this.str = str;
    }

    public static Action1 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, String str) {
        return new AdminResponseAction1(bindCameraAndConfigNetActivity, str);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes the stream emits DeviceAdminResponse items. Any other type throws
        // ClassCastException here.
        this.activity.handleAdminResponse(this.str, (DeviceAdminResponse) obj);
    }
}
