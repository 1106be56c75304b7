/*
 * Forwards an item click, given as parent, view, position and view type, to onItemClick on the
 * MyCenterFragment captured by create. The last two arguments are unboxed from Integer, so a null
 * one fails.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class MyCenterViewAction implements Action4 {
    private final MyCenterFragment fragment;

    private MyCenterViewAction(MyCenterFragment myCenterFragment) {
        this.fragment = myCenterFragment;
    }

    public static Action4 create(MyCenterFragment myCenterFragment) {
        return new MyCenterViewAction(myCenterFragment);
    }

    @Override
    public void call(Object parent, Object view, Object position, Object viewType) {
        this.fragment.onItemClick((ViewGroup) parent, (View) view, (Integer) position, (Integer) viewType);
    }
}
