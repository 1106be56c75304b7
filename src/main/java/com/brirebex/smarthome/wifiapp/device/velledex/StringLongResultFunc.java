/*
 * Defers building a command list until call runs. It passes the stored string and position to
 * VelleDexPresenter2.playFromCommands and returns whatever list that produces.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.functions.Func0;
import java.util.List;

/**
 * Captures value and position at create time; each call builds the commands from both through
 * VelleDexPresenter2.playFromCommands.
 */
final class StringLongResultFunc implements Func0<List<DeviceControlRequest.Command>> {

    private final String value;
    /**
     * Kept as a long so the position reaches playFromCommands without narrowing.
     */
    private final long position;

    private StringLongResultFunc(String value, long position) {
        this.value = value;
        this.position = position;
    }

    public static Func0<List<DeviceControlRequest.Command>> create(String value, long position) {
        return new StringLongResultFunc(value, position);
    }

    @Override
    public List<DeviceControlRequest.Command> call() {
        // Nothing is cached, so every call repeats the playFromCommands call.
        return VelleDexPresenter2.playFromCommands(value, position);
    }
}
