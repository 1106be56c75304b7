/*
 * Rx response callback that switch1Off registers: it casts the object to DeviceControlResponse and
 * passes it to onSwitch2OpenResponse, which reloads data, then shows showSwitch1Closed on success
 * or showSwitch1CloseCommand with code and msg.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class Switch2CloseResponseAction implements Action1 {
    private final Switches2Presenter presenter;

    private Switch2CloseResponseAction(Switches2Presenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(Switches2Presenter presenter) {
        return new Switch2CloseResponseAction(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onSwitch2OpenResponse((DeviceControlResponse) response);
    }
}
