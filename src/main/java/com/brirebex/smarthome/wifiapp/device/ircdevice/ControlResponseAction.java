/*
 * Rx success callback that pairs a control response with the command that produced it and hands
 * both to IrcDevPresenter.onControlResponse.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlResponseAction implements Action1 {
    private final IrcDevPresenter presenter;
    /**
     * Captured per request so the presenter knows which command each response answers; the emitted
     * value must be a DeviceControlResponse or the cast throws.
     */
    private final DeviceControlRequest.Command command;

    private ControlResponseAction(IrcDevPresenter presenter, DeviceControlRequest.Command command) {
        this.presenter = presenter;
        this.command = command;
    }

    public static Action1 create(IrcDevPresenter presenter, DeviceControlRequest.Command command) {
        return new ControlResponseAction(presenter, command);
    }

    @Override
    public void call(Object o) {
        presenter.onControlResponse(command, (DeviceControlResponse) o);
    }
}
