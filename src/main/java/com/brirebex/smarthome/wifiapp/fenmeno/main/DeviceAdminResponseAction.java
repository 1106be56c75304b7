/*
 * An RxJava Action1 that keeps the activity given to create. On each call it casts the emitted
 * value to DeviceAdminResponse and hands it to the activity's onAdminResponse, so a value of any
 * other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;


import rx.functions.Action1;

final class DeviceAdminResponseAction implements Action1 {
    private final FenmeNoDeviceActivity activity;

    private DeviceAdminResponseAction(FenmeNoDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(FenmeNoDeviceActivity activity) {
        return new DeviceAdminResponseAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onAdminResponse((DeviceAdminResponse) value);
    }
}
