/*
 * Supplies a new control command for the POWER1 stream with value "2" on every call(), through one
 * shared stateless instance.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.PowerStream;

import rx.functions.Func0;

final class Power1OffCommandSupplier implements Func0 {
    private static final Power1OffCommandSupplier INSTANCE = new Power1OffCommandSupplier();

    private Power1OffCommandSupplier() {
    }

    public static Func0 get() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        // Switches2Presenter.switch1Off hands this supplier to sendControl, so a fresh command is
        // built per send.
        return new DeviceControlRequest.Command(PowerStream.POWER1.streamid(),"2");
    }
}
