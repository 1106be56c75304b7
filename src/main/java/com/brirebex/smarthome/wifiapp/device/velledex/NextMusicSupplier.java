/*
 * Supplies one shared Func0 that builds the next-track command whenever it is called.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.MusicFunction;

import rx.functions.Func0;

final class NextMusicSupplier implements Func0 {
    private static final NextMusicSupplier INSTANCE = new NextMusicSupplier();

    private NextMusicSupplier() {
    }

    @Override
    public Object call() {
        // Each call builds a new Command with the NEXT_MUSIC stream id and an empty string as its
        // payload.
        return new DeviceControlRequest.Command(MusicFunction.NEXT_MUSIC.streamid(), "");
    }

    public static Func0 getInstance() {
        return INSTANCE;
    }
}
