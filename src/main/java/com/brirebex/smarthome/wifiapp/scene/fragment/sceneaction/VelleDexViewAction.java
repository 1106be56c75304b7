package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.MusicInfo;


import rx.functions.Action4;

/**
 * Bound to one fragment. The arguments must arrive as ViewGroup, View, MusicInfo and Integer, in
 * that order, or a cast throws before showPlayConfirm runs.
 */
final class VelleDexViewAction implements Action4 {
    private final VelleDexSceneConfFragment fragment;

    private VelleDexViewAction(VelleDexSceneConfFragment velleDexSceneConfFragment) {
        this.fragment = velleDexSceneConfFragment;
    }

    public static Action4 create(VelleDexSceneConfFragment velleDexSceneConfFragment) {
        return new VelleDexViewAction(velleDexSceneConfFragment);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        this.fragment.showPlayConfirm((ViewGroup) obj, (View) obj2, (MusicInfo) obj3, (Integer) obj4);
    }
}
