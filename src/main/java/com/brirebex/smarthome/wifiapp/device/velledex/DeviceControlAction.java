/*
 * Forwards each DeviceControlResponse it receives to onPlayResponse of the VelleDexPresenter2
 * captured by create. The private constructor makes create the only way to build one, one per
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAction implements Action1<DeviceControlResponse> {

    private final VelleDexPresenter2 presenter;

    private DeviceControlAction(VelleDexPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1<DeviceControlResponse> create(VelleDexPresenter2 presenter) {
        return new DeviceControlAction(presenter);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        presenter.onPlayResponse(deviceControlResponse);
    }
}
