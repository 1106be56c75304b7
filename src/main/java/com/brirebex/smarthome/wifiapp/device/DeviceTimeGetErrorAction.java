/*
 * Passes timer list errors to handleTimeGetError, which stops the refresh spinner and logs the
 * error.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class DeviceTimeGetErrorAction implements Action1 {
    private final AbstractDeviceTimerFragment owner;

    private DeviceTimeGetErrorAction(AbstractDeviceTimerFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(AbstractDeviceTimerFragment owner) {
        return new DeviceTimeGetErrorAction(owner);
    }

    @Override
    public void call(Object arg) {
        owner.handleTimeGetError((Throwable) arg);
    }
}
