/*
 * Forwards clicks on the device list to UuidCondSelectFragment.onItemClick with the tapped device
 * and its position. Because of returns a raw Action4, the adapter accepts it without generic
 * checks. The instance holds the fragment while the listener stays set.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class UuidCondClickAction implements Action4<ViewGroup, View, DeviceUUIDInfo, Integer> {
    private final UuidCondSelectFragment owner;

    private UuidCondClickAction(UuidCondSelectFragment owner) {
        this.owner = owner;
    }

    public static Action4 of(UuidCondSelectFragment owner) {
        return new UuidCondClickAction(owner);
    }

    @Override
    public void call(ViewGroup parent, View view, DeviceUUIDInfo info, Integer position) {
        this.owner.onItemClick(parent, view, info, position);
    }
}
