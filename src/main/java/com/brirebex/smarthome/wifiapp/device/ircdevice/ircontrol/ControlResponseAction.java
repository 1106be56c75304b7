/*
 * Passes each DeviceControlResponse from an Rx stream to the fragment's showResponseError, which
 * decides how to present it; the action holds nothing but the fragment reference.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlResponseAction implements Action1<DeviceControlResponse> {
    private final BaseIrControlFragment sf;

    private ControlResponseAction(BaseIrControlFragment sf) {
        this.sf = sf;
    }

    public static Action1<DeviceControlResponse> create(BaseIrControlFragment sf) {
        return new ControlResponseAction(sf);
    }

    @Override
    public void call(DeviceControlResponse entity) {
        sf.showResponseError(entity);
    }

}
