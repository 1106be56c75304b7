/*
 * Routes each DeviceControlResponse to onPauseResponse on the VelleDexPresenter2 passed to create.
 * It keeps no other state, so the presenter reference is all that differs between instances.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PresenterDeviceControlAction implements Action1<DeviceControlResponse> {

    private final VelleDexPresenter2 presenter;

    private PresenterDeviceControlAction(VelleDexPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1<DeviceControlResponse> create(VelleDexPresenter2 presenter) {
        return new PresenterDeviceControlAction(presenter);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        presenter.onPauseResponse(deviceControlResponse);
    }
}
