package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;


import rx.functions.Action4;

/**
 * The four values must be a ViewGroup, a View, an MeldaDorEntity and an Integer, in that order.
 * Otherwise a cast throws before onItemClick runs.
 */
final class InfraredSceneViewAction implements Action4 {
    private final InfraredSceneConfFragment fragment;

    private InfraredSceneViewAction(InfraredSceneConfFragment infraredSceneConfFragment) {
        this.fragment = infraredSceneConfFragment;
    }

    public static Action4 create(InfraredSceneConfFragment infraredSceneConfFragment) {
        return new InfraredSceneViewAction(infraredSceneConfFragment);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        this.fragment.onItemClick((ViewGroup) obj, (View) obj2, (MeldaDorEntity) obj3, (Integer) obj4);
    }
}
