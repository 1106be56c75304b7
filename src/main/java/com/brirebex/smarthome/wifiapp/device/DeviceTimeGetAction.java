/*
 * Casts a timer list result to DeviceTimeGetResponse and passes it to handleTimeGetResponse, which
 * stops the spinner and refills the list on success.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import rx.functions.Action1;

final class DeviceTimeGetAction implements Action1 {
    private final AbstractDeviceTimerFragment owner;

    private DeviceTimeGetAction(AbstractDeviceTimerFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(AbstractDeviceTimerFragment owner) {
        return new DeviceTimeGetAction(owner);
    }

    @Override
    public void call(Object arg) {
        owner.handleTimeGetResponse((DeviceTimeGetResponse) arg);
    }
}
