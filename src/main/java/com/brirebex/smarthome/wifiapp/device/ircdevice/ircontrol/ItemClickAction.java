/*
 * Adapts the grid adapter's four-argument item-click callback to IrControlFragment by passing
 * parent, view, entity and position unchanged to onEntityClick. Instances come only from create,
 * and each is bound to a single fragment.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Action4;

final class ItemClickAction implements Action4<ViewGroup, View, IrEntity, Integer> {

    private final IrControlFragment fragment;

    private ItemClickAction(IrControlFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4<ViewGroup, View, IrEntity, Integer> create(IrControlFragment fragment) {
        return new ItemClickAction(fragment);
    }

    @Override
    public void call(ViewGroup parent, View view, IrEntity entity, Integer position) {
        fragment.onEntityClick(parent, view, entity, position);

    }
}
