/*
 * Sends each DeviceControlResponse to handleControlResult on the VelleDexPresenter bound at
 * create. The constructor is private, so create is the only way to obtain one.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PresenterResultAction implements Action1<DeviceControlResponse> {

    private final VelleDexPresenter presenter;

    private PresenterResultAction(VelleDexPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<DeviceControlResponse> create(VelleDexPresenter presenter) {
        return new PresenterResultAction(presenter);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        presenter.handleControlResult(deviceControlResponse);
    }
}
