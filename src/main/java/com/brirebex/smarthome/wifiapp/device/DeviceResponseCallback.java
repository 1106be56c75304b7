/*
 * Rx Action1 that holds a device id fixed when it is created. Each emitted item is cast to
 * BaseResponse and passed, with that id, to DeviceActivity.onReceivePushSet, so one DeviceActivity
 * method can handle results for several devices.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class DeviceResponseCallback implements Action1 {
    private final DeviceActivity activity;
    private final String deviceId;

    private DeviceResponseCallback(DeviceActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public static Action1 create(DeviceActivity activity, String deviceId) {
        return new DeviceResponseCallback(activity, deviceId);
    }

    @Override
    public void call(Object obj) {
        this.activity.onReceivePushSet(this.deviceId, (BaseResponse) obj);
    }
}
