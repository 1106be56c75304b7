/*
 * Rx response callback that switch2On registers: it casts the object to DeviceControlResponse and
 * passes it to onSwitch1CloseResponse, which reloads data, then shows showSwitch2Opened on success
 * or showSwitch2OpenCommand with code and msg.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class Switch1CloseResponseAction implements Action1 {
    private final Switches2Presenter presenter;

    private Switch1CloseResponseAction(Switches2Presenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(Switches2Presenter presenter) {
        return new Switch1CloseResponseAction(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onSwitch1CloseResponse((DeviceControlResponse) response);
    }
}
