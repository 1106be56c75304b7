/*
 * Four-argument Rx action that forwards a ViewGroup, a View, its NewScene and an Integer position
 * to MySceneFragment.onSceneItemClick.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Action4;

final class SceneItemViewAction implements Action4 {
    private final MySceneFragment fragment;

    private SceneItemViewAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action4 create(MySceneFragment mySceneFragment) {
        return new SceneItemViewAction(mySceneFragment);
    }

    @Override
    public void call(Object group, Object view, Object scene, Object position) {
        // The position stays boxed as an Integer, so whether a null position is accepted depends
        // on the parameter type of onSceneItemClick.
        this.fragment.onSceneItemClick((ViewGroup) group, (View) view, (NewScene) scene, (Integer) position);
    }
}
