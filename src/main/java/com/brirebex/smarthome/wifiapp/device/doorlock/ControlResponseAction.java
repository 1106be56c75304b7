/*
 * Forwards each DeviceControlResponse passed to call to the bound presenter's onCommandResponse,
 * so the presenter can serve as the success callback of an RxJava subscription.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlResponseAction implements Action1<DeviceControlResponse> {

    private final DoorLockPresenter presenter;

    private ControlResponseAction(DoorLockPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<DeviceControlResponse> create(DoorLockPresenter presenter) {
        return new ControlResponseAction(presenter);
    }

    @Override
    public void call(DeviceControlResponse response) {
        presenter.onCommandResponse(response);
    }
}
