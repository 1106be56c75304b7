/*
 * Wraps an Rx Action1 so that each emitted item is cast to DeviceAdminResponse and passed,
 * together with the action and activity captured by create, to the static
 * DeviceOperations.showAdminPhone.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class AdminResponseAction implements Action1 {
    private final Action1 action;
    private final BaseActivity activity;

    private AdminResponseAction(Action1 action, BaseActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    public static Action1 create(Action1 action, BaseActivity activity) {
        return new AdminResponseAction(action, activity);
    }

    @Override
    public void call(Object response) {
        // An item that is not a DeviceAdminResponse throws ClassCastException here instead of
        // reaching showAdminPhone.
        DeviceOperations.showAdminPhone(this.action, this.activity, (DeviceAdminResponse) response);
    }
}
