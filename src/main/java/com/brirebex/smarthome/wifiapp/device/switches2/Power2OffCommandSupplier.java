/*
 * Supplies a new control command for the POWER2 stream with value "2" on every call(), through one
 * shared stateless instance.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.PowerStream;

import rx.functions.Func0;

final class Power2OffCommandSupplier implements Func0 {
    private static final Power2OffCommandSupplier INSTANCE = new Power2OffCommandSupplier();

    private Power2OffCommandSupplier() {
    }

    public static Func0 get() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        // Switches2Presenter.switch2Off hands this supplier to sendControl, so a fresh command is
        // built per send.
        return new DeviceControlRequest.Command(PowerStream.POWER2.streamid(),"2");
    }
}
