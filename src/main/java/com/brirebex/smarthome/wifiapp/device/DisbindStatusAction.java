/*
 * RxJava callback that keeps a device id. For every DeviceDisbindResponse it calls the static
 * DeviceOperations.postDisbindEvent with that id and the response.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

final class DisbindStatusAction implements Action1<DeviceDisbindResponse> {

    private final String deviceId;

    private DisbindStatusAction(String deviceId) {
        this.deviceId = deviceId;
    }

    public static Action1 create(String deviceId) {
        return new DisbindStatusAction(deviceId);
    }

    @Override
    public void call(DeviceDisbindResponse deviceDisbindResponse) {
        DeviceOperations.postDisbindEvent(deviceId, deviceDisbindResponse);
    }
}
