/*
 * Four-argument Rx function that works like the click action but returns the result of
 * MySceneFragment.onSceneItemLongClick, so the caller gets the fragment's answer.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Func4;

final class SceneItemViewFunc implements Func4 {
    private final MySceneFragment fragment;

    private SceneItemViewFunc(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Func4 create(MySceneFragment mySceneFragment) {
        return new SceneItemViewFunc(mySceneFragment);
    }

    @Override
    public Object call(Object group, Object view, Object scene, Object position) {
        // The result is returned as Object, so any primitive result from the fragment is autoboxed
        // here.
        return this.fragment.onSceneItemLongClick((ViewGroup) group, (View) view, (NewScene) scene, (Integer) position);
    }
}
