/*
 * Adapts an Action4 click callback to one VelleDexListActivity and forwards each click to that
 * activity's onItemClick.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.MusicInfo;

import rx.functions.Action4;

final class VelleDexListItemAction implements Action4 {
    private final VelleDexListActivity activity;

    private VelleDexListItemAction(VelleDexListActivity velleDexListActivity) {
        this.activity = velleDexListActivity;
    }

    @Override
    public void call(Object parent, Object view, Object item, Object position) {
        // The four arguments are cast to ViewGroup, View, MusicInfo and Integer in that order. A
        // wrong type throws ClassCastException.
        this.activity.onItemClick((ViewGroup) parent, (View) view, (MusicInfo) item, (Integer) position);
    }

    public static Action4 of(VelleDexListActivity velleDexListActivity) {
        return new VelleDexListItemAction(velleDexListActivity);
    }
}
