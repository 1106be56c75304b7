package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.functions.Func0;

/**
 * Captures value and position at create time; each call builds a fresh command from both through
 * VelleDexPresenter2.access$3400.
 */
final class StringLongResultFunc implements Func0<DeviceControlRequest.Command> {

    private final String value;
    private final long position;

    private StringLongResultFunc(String value, long position) {
        this.value = value;
        this.position = position;
    }

    public static Func0<DeviceControlRequest.Command> create(String value, long position) {
        return new StringLongResultFunc(value, position);
    }

    @Override
    public DeviceControlRequest.Command call() {
        return VelleDexPresenter2.access$3400(value, position);
    }
}
