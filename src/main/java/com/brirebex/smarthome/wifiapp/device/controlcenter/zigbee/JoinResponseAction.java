/*
 * Routes a control response to the presenter's onJoinResponse, which reloads the view and then
 * reports success or failure. The untyped Action1 casts its argument, so it must be a
 * DeviceControlResponse.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class JoinResponseAction implements Action1 {
    private final ControlCenterZigbeePresenter presenter;

    private JoinResponseAction(ControlCenterZigbeePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ControlCenterZigbeePresenter presenter) {
        return new JoinResponseAction(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onJoinResponse((DeviceControlResponse) response);
    }
}
