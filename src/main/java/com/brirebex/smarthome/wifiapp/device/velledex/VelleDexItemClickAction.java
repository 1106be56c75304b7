/*
 * Adapts an Action4 click callback to one VelleDexFragment and forwards each click to that
 * fragment's onItemClick.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.MusicInfo;

import rx.functions.Action4;

final class VelleDexItemClickAction implements Action4 {
    private final VelleDexFragment fragment;

    private VelleDexItemClickAction(VelleDexFragment velleDexFragment) {
        this.fragment = velleDexFragment;
    }

    @Override
    public void call(Object parent, Object view, Object musicInfo, Object position) {
        // The four arguments are cast to ViewGroup, View, MusicInfo and Integer in that order. A
        // wrong type throws ClassCastException.
        this.fragment.onItemClick((ViewGroup) parent, (View) view, (MusicInfo) musicInfo, (Integer) position);
    }

    public static Action4 of(VelleDexFragment velleDexFragment) {
        return new VelleDexItemClickAction(velleDexFragment);
    }
}
