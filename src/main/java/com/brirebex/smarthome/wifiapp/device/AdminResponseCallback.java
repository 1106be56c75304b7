/*
 * Bridges an Rx Action1 to DeviceActivity: each emitted item is cast to DeviceAdminResponse and
 * passed to onMasterQueried. Instances are built through create, because the constructor is
 * private.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class AdminResponseCallback implements Action1 {
    private final DeviceActivity activity;

    private AdminResponseCallback(DeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceActivity activity) {
        return new AdminResponseCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onMasterQueried((DeviceAdminResponse) obj);
    }


}
