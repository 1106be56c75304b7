/*
 * Rx Action1 that casts each emitted item to Throwable and passes it to
 * DeviceActivity.onReceivePushError. The only way to build one is the static create method.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class DeviceAbortCallback implements Action1 {

    private final DeviceActivity activity;

    private DeviceAbortCallback(DeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceActivity activity) {
        return new DeviceAbortCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onReceivePushError((Throwable) obj);
    }
}
