/*
 * Shared, stateless Func0: each call builds a new GET_SONG command with an empty argument string.
 * instance always returns the same object.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicFunction;

import rx.functions.Func0;

final class GetSongFunc implements Func0<DeviceControlRequest.Command> {

    private static final GetSongFunc INSTANCE = new GetSongFunc();

    private GetSongFunc() {
    }

    public static Func0<DeviceControlRequest.Command> instance() {
        return INSTANCE;
    }

    @Override
    public DeviceControlRequest.Command call() {
        return new DeviceControlRequest.Command(MusicFunction.GET_SONG.streamid(), "");
    }
}
