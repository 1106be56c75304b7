package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription. Each response is cast and passed to
 * VelleDexPresenter.access$3800.
 */
final class SuccessResponseAction implements Action1 {
    private static final SuccessResponseAction INSTANCE = new SuccessResponseAction();

    private SuccessResponseAction() {
    }

    @Override
    public void call(Object response) {
        VelleDexPresenter.access$3800((DeviceControlResponse) response);
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
