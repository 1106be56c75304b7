/*
 * Captures an int at create time. Each call then builds a new CHANGE_VOICE command whose argument
 * is that int as a decimal string, so 7 becomes "7".
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicFunction;

import rx.functions.Func0;

final class IntCommandFunc implements Func0<DeviceControlRequest.Command> {

    private final int voice;

    private IntCommandFunc(int voice) {
        this.voice = voice;
    }

    public static Func0<DeviceControlRequest.Command> create(int voice) {
        return new IntCommandFunc(voice);
    }

    @Override
    public DeviceControlRequest.Command call() {
        return new DeviceControlRequest.Command(MusicFunction.CHANGE_VOICE.streamid(), voice + "");
    }
}
