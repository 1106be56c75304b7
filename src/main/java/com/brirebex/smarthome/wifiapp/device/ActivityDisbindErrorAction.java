/*
 * RxJava error callback bound to one DeviceActivity. Each Throwable it receives is passed to that
 * activity's onDeleteError method.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class ActivityDisbindErrorAction implements Action1<Throwable> {

    private final DeviceActivity activity;

    private ActivityDisbindErrorAction(DeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceActivity activity) {
        return new ActivityDisbindErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onDeleteError(throwable);
    }
}
