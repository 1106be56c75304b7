package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * A stateless singleton that passes every DeviceControlResponse to
 * VelleDexPresenter2.onCommandResponse. A single shared instance is enough because it holds no fields.
 */
final class DeviceControlResponseAction implements rx.functions.Action1<DeviceControlResponse> {
    private static final DeviceControlResponseAction INSTANCE = new DeviceControlResponseAction();
    private DeviceControlResponseAction() {}
    public static Action1<DeviceControlResponse> getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(DeviceControlResponse response) {
        VelleDexPresenter2.onCommandResponse(response);
    }
}
