/*
 * RxJava success callback bound to one DeviceActivity. Each DeviceDisbindResponse it receives is
 * forwarded unchanged to that activity's onDeleteSuccess method.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

final class ActivityDisbindSuccessAction implements Action1<DeviceDisbindResponse> {

    private final DeviceActivity activity;

    private ActivityDisbindSuccessAction(DeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceActivity activity) {
        return new ActivityDisbindSuccessAction(activity);
    }

    @Override
    public void call(DeviceDisbindResponse deviceDisbindResponse) {
        activity.onDeleteSuccess(deviceDisbindResponse);
    }
}
