/*
 * Casts a stream query error to Throwable and passes it to handleStreamError, which clears
 * streamLoading and calls onError.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class DeviceStreamErrorAction implements Action1 {
    private final AbstractDeviceTimerFragment owner;

    private DeviceStreamErrorAction(AbstractDeviceTimerFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(AbstractDeviceTimerFragment owner) {
        return new DeviceStreamErrorAction(owner);
    }

    @Override
    public void call(Object arg) {
        owner.handleStreamError((Throwable) arg);
    }
}
