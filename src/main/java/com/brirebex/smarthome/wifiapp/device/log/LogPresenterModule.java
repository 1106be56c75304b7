/*
 * Hands the view, device id and device key held by DeviceHolder to the three provide factories; it
 * stores nothing of its own and only returns the inherited fields.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

/**
 * Provides view to this app.
 */
class LogPresenterModule extends DeviceHolder<LogContract.LogViewContract> {
    LogPresenterModule(LogContract.LogViewContract view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    LogContract.LogViewContract provideView() {
        return this.view;
    }

    long provideId() {
        return this.deviceId;
    }

    String provideUuid() {
        return this.deviceKey;
    }

}
