package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

/**
 * Hands the wrapped action, the activity and the response, cast to DeviceAdminResponse, to
 * DeviceOperations. Other argument types throw ClassCastException.
 */
final class AdminResponseAction implements Action1 {
    private final Action1 action;
    private final BaseActivity callback;

    private AdminResponseAction(Action1 action, BaseActivity callback) {
        this.action = action;
        this.callback = callback;
    }

    public static Action1 create(Action1 action, BaseActivity callback) {
        return new AdminResponseAction(action, callback);
    }

    @Override
    public void call(Object response) {
        DeviceOperations.showAdminPhone(this.action, this.callback, (DeviceAdminResponse) response);
    }
}
