/*
 * Supplies one shared Func0 that builds the pause command whenever it is called.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicFunction;

import rx.functions.Func0;

final class PauseMusicSupplier implements Func0 {
    private static final PauseMusicSupplier INSTANCE = new PauseMusicSupplier();

    private PauseMusicSupplier() {
    }

    @Override
    public Object call() {
        // Each call builds a new Command with the PAUSE_MUSIC stream id and an empty string as its
        // payload.
        return new DeviceControlRequest.Command(MusicFunction.PAUSE_MUSIC.streamid(), "");
    }

    public static Func0 getInstance() {
        return INSTANCE;
    }
}
