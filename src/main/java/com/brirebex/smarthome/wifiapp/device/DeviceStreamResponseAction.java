/*
 * Casts the stream query result to GetDeviceStreamResponse and passes it to handleStreamResponse,
 * which clears streamLoading and then calls the subclass hook.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.functions.Action1;

final class DeviceStreamResponseAction implements Action1 {
    private final AbstractDeviceTimerFragment owner;

    private DeviceStreamResponseAction(AbstractDeviceTimerFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(AbstractDeviceTimerFragment owner) {
        return new DeviceStreamResponseAction(owner);
    }

    @Override
    public void call(Object arg) {
        owner.handleStreamResponse((GetDeviceStreamResponse) arg);
    }
}
