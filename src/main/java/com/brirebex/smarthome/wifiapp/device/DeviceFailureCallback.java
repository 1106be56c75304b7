/*
 * Rx Action1 that casts each emitted item to Throwable and passes it to DeviceActivity.onFailure.
 * Instances are created only through the static create method.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class DeviceFailureCallback implements Action1 {
    private final DeviceActivity activity;

    private DeviceFailureCallback(DeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceActivity activity) {
        return new DeviceFailureCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onFailure((Throwable) obj);
    }
}
