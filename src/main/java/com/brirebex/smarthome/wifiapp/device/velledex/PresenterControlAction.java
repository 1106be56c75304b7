/*
 * Routes each DeviceControlResponse to handlePauseResult on the VelleDexPresenter captured by
 * create. Because the constructor is private, every instance comes from create and is bound to one
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PresenterControlAction implements Action1<DeviceControlResponse> {

    private final VelleDexPresenter presenter;

    private PresenterControlAction(VelleDexPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<DeviceControlResponse> create(VelleDexPresenter presenter) {
        return new PresenterControlAction(presenter);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        presenter.handlePauseResult(deviceControlResponse);
    }
}
