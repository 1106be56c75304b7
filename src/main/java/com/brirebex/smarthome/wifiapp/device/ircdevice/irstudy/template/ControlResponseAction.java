/*
 * Handles the reply to a sent device command by showing the server message as a toast, but only
 * when the reply reports failure, so success gives no feedback.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.notify.ToastUtils;

import rx.functions.Action1;

final class ControlResponseAction implements Action1 {
    private static final ControlResponseAction INSTANCE = new ControlResponseAction();

    private ControlResponseAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        // The stream must emit DeviceControlResponse objects, or this cast throws
        // ClassCastException.
        DeviceControlResponse respone = (DeviceControlResponse) p1;
        if (!respone.isSuccess()) {
            ToastUtils.showToast(respone.msg);
        }
    }
}
