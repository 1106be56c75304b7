/*
 * Builds the join-network command: each call returns a new Command for the JOINNETWORK1 gateway
 * stream with the value "1". It holds no state, so create always returns the same instance.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.GatewayControl;

import rx.functions.Func0;

final class JoinCommandSupplier implements Func0 {
    private static final JoinCommandSupplier INSTANCE = new JoinCommandSupplier();

    private JoinCommandSupplier() {
    }

    public static Func0 create() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return new DeviceControlRequest.Command(GatewayControl.JOINNETWORK1.streamid(), "1");
    }
}
