/*
 * RxJava error callback bound to one DeviceActivity. Every Throwable it receives is passed to that
 * activity's onNetworkError method.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class ActivityErrorAction implements Action1<Throwable> {

    private final DeviceActivity activity;

    private ActivityErrorAction(DeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceActivity activity) {
        return new ActivityErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onNetworkError(throwable);
    }
}
