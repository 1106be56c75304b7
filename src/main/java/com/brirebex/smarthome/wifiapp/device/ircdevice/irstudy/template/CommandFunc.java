/*
 * Each time it is called, builds a device control command that puts a fixed prefix in front of the
 * stored command data.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.functions.Func0;

final class CommandFunc implements Func0 {
    private final String data;

    private CommandFunc(String data) {
        this.data = data;
    }

    public static Func0 create(String data) {
        return new CommandFunc(data);
    }

    @Override
    public Object call() {
        // sendCommand creates this only with non-empty data, so the suffix is never empty on that
        // path.
        return new DeviceControlRequest.Command("sendcontrol1", "fafbfcfe" + data);
    }
}
