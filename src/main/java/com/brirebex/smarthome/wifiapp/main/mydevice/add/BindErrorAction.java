/*
 * Error callback of the direct bind request; forwards any failure to
 * AddDeviceActivity.onBindError, which shows the bind-failure toast.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import rx.functions.Action1;

final class BindErrorAction implements Action1<Throwable> {

    private final AddDeviceActivity activity;

    private BindErrorAction(AddDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(AddDeviceActivity activity) {
        return new BindErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onBindError(throwable);
    }
}
