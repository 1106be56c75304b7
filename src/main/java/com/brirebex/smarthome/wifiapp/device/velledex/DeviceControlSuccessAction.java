/*
 * Shared Action1 for DeviceControlResponse: instance always returns the one object held in
 * INSTANCE. call only checks isSuccess and acts on neither outcome. A null response throws
 * NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlSuccessAction implements Action1<DeviceControlResponse> {

    private static final DeviceControlSuccessAction INSTANCE = new DeviceControlSuccessAction();

    private DeviceControlSuccessAction() {
    }

    public static Action1<DeviceControlResponse> instance() {
        return INSTANCE;
    }

    @Override
    public void call(DeviceControlResponse result) {
        if (result.isSuccess()) {
            // Nothing is done with a successful result.
        }
    }
}
