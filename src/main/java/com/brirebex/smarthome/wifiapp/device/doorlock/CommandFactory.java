/*
 * Supplies a lock control command for the OPERATE1 stream with the value "1" on each call; one
 * shared instance with no state serves every caller.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.LockStream;

import rx.functions.Func0;

final class CommandFactory implements Func0<DeviceControlRequest.Command> {

    private static final CommandFactory INSTANCE = new CommandFactory();

    public static Func0<DeviceControlRequest.Command> instance() {
        return INSTANCE;
    }

    private CommandFactory() {
    }

    @Override
    public DeviceControlRequest.Command call() {
        // A new Command is built on every call, so no two callers hold the same command object.
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(LockStream.OPERATE1.streamid(), "1");
        return command;
    }
}
