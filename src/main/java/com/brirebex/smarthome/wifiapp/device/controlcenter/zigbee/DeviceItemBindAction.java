/*
 * Binds one list row by passing an adapter ViewHolder and a sub-device entry to the fragment's
 * bindDeviceName. The untyped Action2 casts both arguments, so a caller passing other types gets a
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class DeviceItemBindAction implements Action2 {
    private final ControlCenterZigbeeFragment fragment;

    private DeviceItemBindAction(ControlCenterZigbeeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(ControlCenterZigbeeFragment fragment) {
        return new DeviceItemBindAction(fragment);
    }

    @Override
    public void call(Object holder, Object data) {
        fragment.bindDeviceName((ViewHolder) holder, (SubDeviceListChangeMessage.Sub) data);
    }
}
