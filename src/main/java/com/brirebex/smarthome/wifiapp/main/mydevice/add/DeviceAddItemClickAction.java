/*
 * Click listener for device-type rows. It forwards the parent, the row view, the bound DeviceAdd
 * and the position unchanged to AddDeviceActivity.onItemClick, which does not use them.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceAdd;

import rx.functions.Action4;

final class DeviceAddItemClickAction implements Action4<ViewGroup, View, DeviceAdd, Integer> {

    private final AddDeviceActivity activity;

    private DeviceAddItemClickAction(AddDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action4<ViewGroup, View, DeviceAdd, Integer> create(AddDeviceActivity activity) {
        return new DeviceAddItemClickAction(activity);
    }

    @Override
    public void call(ViewGroup parent, View view, DeviceAdd entity, Integer position) {
        activity.onItemClick(parent, view, entity, position);
    }
}
