/*
 * Supplies one shared response callback for the next-track command. It checks isSuccess but acts
 * on neither outcome.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class NextResponseAction implements Action1 {
    private static final NextResponseAction INSTANCE = new NextResponseAction();

    private NextResponseAction() {
    }

    @Override
    public void call(Object response) {
        // Anything other than a DeviceControlResponse throws ClassCastException at this cast.
        if (((DeviceControlResponse) response).isSuccess()) {
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }
}
