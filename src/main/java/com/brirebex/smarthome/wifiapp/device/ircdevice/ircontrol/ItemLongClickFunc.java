/*
 * Adapts the grid adapter's four-argument long-click callback to IrControlFragment by passing
 * parent, view, entity and position to onEntityLongClick and returning its result, which is false
 * in every case. Instances come only from create, and each is bound to a single fragment.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Func4;

final class ItemLongClickFunc implements Func4<ViewGroup, View, IrEntity, Integer, Boolean> {

    private final IrControlFragment fragment;

    private ItemLongClickFunc(IrControlFragment fragment) {
        this.fragment = fragment;
    }

    public static Func4<ViewGroup, View, IrEntity, Integer, Boolean> create(IrControlFragment fragment) {
        return new ItemLongClickFunc(fragment);
    }

    @Override
    public Boolean call(ViewGroup parent, View view, IrEntity entity, Integer position) {
        return fragment.onEntityLongClick(parent, view, entity, position);
    }
}
