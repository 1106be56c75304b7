/*
 * Supplies one shared response callback for the previous-track command. It checks isSuccess but
 * acts on neither outcome.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PreviousResponseAction implements Action1 {
    private static final PreviousResponseAction INSTANCE = new PreviousResponseAction();

    private PreviousResponseAction() {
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
