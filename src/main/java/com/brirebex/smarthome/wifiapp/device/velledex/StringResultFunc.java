package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.functions.Func0;

/**
 * Holds the string given to create and builds a command from it through
 * VelleDexPresenter2.playCommand each time call runs.
 */
final class StringResultFunc implements Func0<DeviceControlRequest.Command> {

    private final String value;

    private StringResultFunc(String value) {
        this.value = value;
    }

    public static Func0<DeviceControlRequest.Command> create(String value) {
        return new StringResultFunc(value);
    }

    @Override
    public DeviceControlRequest.Command call() {
        return VelleDexPresenter2.playCommand(value);
    }
}
