/*
 * Shared stateless RxJava callback that casts each emitted value to GetDeviceStreamResponse and
 * hands it to IrcDevListActivity.access$3300.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.functions.Action1;

final class DeviceStreamAction implements Action1 {
    private static final DeviceStreamAction INSTANCE = new DeviceStreamAction();

    private DeviceStreamAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * A value of any other type throws ClassCastException before the activity sees it.
     */
    @Override public void call(Object response) {
        IrcDevListActivity.access$3300((GetDeviceStreamResponse) response);
    }
}
