/*
 * Adapts the set-top box grid's item-click callback to RxJava's untyped Action4, casting each
 * argument and forwarding it to StbIrFragment.onKeyClick.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Action4;

final class StbClickAction implements Action4 {

    private final StbIrFragment fragment;

    private StbClickAction(StbIrFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4 create(StbIrFragment fragment) {
        return new StbClickAction(fragment);
    }

    @Override
    public void call(Object o, Object o2, Object o3, Object o4) {
        // The casts require parent, item view, IrEntity and Integer position in that order, or a
        // ClassCastException is thrown.
        fragment.onKeyClick((ViewGroup) o, (View) o2, (IrEntity) o3, (Integer) o4);
    }

}
