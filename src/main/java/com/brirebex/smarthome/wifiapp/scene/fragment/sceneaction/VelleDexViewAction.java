/*
 * Action4 bound to one VelleDexSceneConfFragment that turns each four-value emission into a
 * showPlayConfirm call on that fragment. The values must arrive as a ViewGroup, a View, a
 * MusicInfo and an Integer position, in that order. A mismatch throws ClassCastException before
 * showPlayConfirm runs, while a null value passes its cast unchanged.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.MusicInfo;


import rx.functions.Action4;

final class VelleDexViewAction implements Action4 {
    private final VelleDexSceneConfFragment fragment;

    private VelleDexViewAction(VelleDexSceneConfFragment velleDexSceneConfFragment) {
        this.fragment = velleDexSceneConfFragment;
    }

    public static Action4 create(VelleDexSceneConfFragment velleDexSceneConfFragment) {
        return new VelleDexViewAction(velleDexSceneConfFragment);
    }

    @Override
    public void call(Object viewGroup, Object view, Object musicInfo, Object position) {
        this.fragment.showPlayConfirm((ViewGroup) viewGroup, (View) view, (MusicInfo) musicInfo, (Integer) position);
    }
}
