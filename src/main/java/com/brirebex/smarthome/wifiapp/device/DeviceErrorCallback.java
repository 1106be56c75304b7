/*
 * Rx Action1 that casts each emitted item to Throwable and passes it to
 * DeviceActivity.onSoftVersionError. Instances are created only through the static create method.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class DeviceErrorCallback implements Action1 {
    private final DeviceActivity activity;

    private DeviceErrorCallback(DeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceActivity activity) {
        return new DeviceErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onSoftVersionError((Throwable) obj);
    }
}
