/*
 * RxJava callback that keeps only a device id and no activity. For each DeviceDisbindResponse it
 * calls the static DeviceActivity.startDisbind with that id and the response.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

final class ActivityDisbindStartAction implements Action1<DeviceDisbindResponse> {

    private final String deviceId;

    private ActivityDisbindStartAction(String deviceId) {
        this.deviceId = deviceId;
    }

    public static Action1 create(String deviceId) {
        return new ActivityDisbindStartAction(deviceId);
    }

    @Override
    public void call(DeviceDisbindResponse deviceDisbindResponse) {
        DeviceActivity.startDisbind(deviceId, deviceDisbindResponse);
    }
}
