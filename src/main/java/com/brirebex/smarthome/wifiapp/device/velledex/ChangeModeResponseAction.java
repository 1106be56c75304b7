/*
 * Supplies one shared response callback. Its call casts the reply to DeviceControlResponse and
 * reads isSuccess, but does nothing further on either outcome.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ChangeModeResponseAction implements Action1 {
    private static final ChangeModeResponseAction INSTANCE = new ChangeModeResponseAction();

    private ChangeModeResponseAction() {
    }

    @Override
    public void call(Object response) {
        // A reply of any other type throws ClassCastException here, and a null reply throws
        // NullPointerException.
        if (((DeviceControlResponse) response).isSuccess()) {
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
