/*
 * Adapts the projector grid's item-click callback to RxJava's untyped four-argument Action4 by
 * casting each argument and forwarding it to ProjectorIrFragment.onKeyClick.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Action4;

final class ProjectorClickAction implements Action4 {

    private final ProjectorIrFragment fragment;

    private ProjectorClickAction(ProjectorIrFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4 create(ProjectorIrFragment fragment) {
        return new ProjectorClickAction(fragment);
    }

    @Override
    public void call(Object o, Object o2, Object o3, Object o4) {
        // The casts require the caller to pass parent, item view, IrEntity and Integer position in
        // that order, or a ClassCastException is thrown.
        fragment.onKeyClick((ViewGroup) o, (View) o2, (IrEntity) o3, (Integer) o4);
    }

}
