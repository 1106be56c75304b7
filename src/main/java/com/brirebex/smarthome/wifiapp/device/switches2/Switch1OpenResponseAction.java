/*
 * Rx response callback that switch1On registers: it casts the object to DeviceControlResponse and
 * passes it to onSwitch2CloseResponse, which reloads data, then shows showSwitch1Opened on success
 * or showSwitch1OpenCommand with code and msg.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class Switch1OpenResponseAction implements Action1 {
    private final Switches2Presenter presenter;

    private Switch1OpenResponseAction(Switches2Presenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(Switches2Presenter presenter) {
        return new Switch1OpenResponseAction(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onSwitch2CloseResponse((DeviceControlResponse) response);
    }
}
