/*
 * Forwards each item click from the list adapter to ActionDeviceSelectFragment.onItemClick,
 * passing the parent, row view, device and position unchanged. Because of returns a raw Action4,
 * the adapter takes it without generic checks. The instance holds the fragment while the listener
 * stays set.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class ActionItemClickAction implements Action4<ViewGroup, View, DeviceUUIDInfo, Integer> {
    private final ActionDeviceSelectFragment owner;

    private ActionItemClickAction(ActionDeviceSelectFragment owner) {
        this.owner = owner;
    }

    public static Action4 of(ActionDeviceSelectFragment owner) {
        return new ActionItemClickAction(owner);
    }

    @Override
    public void call(ViewGroup parent, View view, DeviceUUIDInfo info, Integer position) {
        this.owner.onItemClick(parent, view, info, position);
    }
}
