/*
 * Shared, stateless Func0 that returns a new PAUSE_MUSIC command with an empty argument on every
 * call. instance hands out the single object held in INSTANCE.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicFunction;

import rx.functions.Func0;

final class PauseMusicFunc implements Func0<DeviceControlRequest.Command> {

    private static final PauseMusicFunc INSTANCE = new PauseMusicFunc();

    private PauseMusicFunc() {
    }

    public static Func0<DeviceControlRequest.Command> instance() {
        return INSTANCE;
    }

    @Override
    public DeviceControlRequest.Command call() {
        return new DeviceControlRequest.Command(MusicFunction.PAUSE_MUSIC.streamid(), "");
    }
}
