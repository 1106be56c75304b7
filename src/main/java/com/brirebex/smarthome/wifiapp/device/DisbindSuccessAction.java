/*
 * RxJava success callback holding a DeviceOperations. Each DeviceDisbindResponse is handed,
 * together with that owner, to the static DeviceOperations.onDisbindResponse.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

final class DisbindSuccessAction implements Action1<DeviceDisbindResponse> {

    private final DeviceOperations owner;

    private DisbindSuccessAction(DeviceOperations owner) {
        this.owner = owner;
    }

    public static Action1 create(DeviceOperations owner) {
        return new DisbindSuccessAction(owner);
    }

    @Override
    public void call(DeviceDisbindResponse deviceDisbindResponse) {
        DeviceOperations.onDisbindResponse(owner, deviceDisbindResponse);
    }
}
