/*
 * Shared, stateless Func0 that builds a new START_MUSIC command with an empty argument string each
 * time call runs. instance always returns the one object in INSTANCE.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicFunction;

import rx.functions.Func0;

final class StartMusicFunc implements Func0<DeviceControlRequest.Command> {

    private static final StartMusicFunc INSTANCE = new StartMusicFunc();

    private StartMusicFunc() {
    }

    public static Func0<DeviceControlRequest.Command> instance() {
        return INSTANCE;
    }

    @Override
    public DeviceControlRequest.Command call() {
        return new DeviceControlRequest.Command(MusicFunction.START_MUSIC.streamid(), "");
    }
}
