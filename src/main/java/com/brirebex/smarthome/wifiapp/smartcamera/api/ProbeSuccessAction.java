/*
 * Success callback for the probe chain: it casts the emitted element to EZProbeDeviceInfo and asks
 * the captured CameraBinder to show its already-connected dialog for the captured serial.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.videogo.openapi.bean.EZProbeDeviceInfo;

import rx.functions.Action1;

final class ProbeSuccessAction implements Action1 {
    private final CameraBinder owner;
    private final String serial;

    private ProbeSuccessAction(CameraBinder owner, String serial) {
        this.owner = owner;
        this.serial = serial;
    }

    public static Action1 create(CameraBinder owner, String serial) {
        return new ProbeSuccessAction(owner, serial);
    }

    @Override
    public void call(Object o) {
        owner.showAlreadyConnectedDialog(serial, (EZProbeDeviceInfo) o);
    }
}
