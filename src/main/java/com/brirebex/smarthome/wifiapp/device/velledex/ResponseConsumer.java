/*
 * Binds one VelleDexPresenter to an Action1, so that each response a subscription emits goes to
 * that presenter's handleStopResult.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ResponseConsumer implements Action1 {
    private final VelleDexPresenter presenter;

    private ResponseConsumer(VelleDexPresenter velleDexPresenter) {
        this.presenter = velleDexPresenter;
    }

    @Override
    public void call(Object response) {
        // The cast throws ClassCastException for anything but a DeviceControlResponse.
        this.presenter.handleStopResult((DeviceControlResponse) response);
    }

    public static Action1 of(VelleDexPresenter velleDexPresenter) {
        return new ResponseConsumer(velleDexPresenter);
    }
}
