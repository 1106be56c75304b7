/*
 * Two-argument Rx action that hands a ViewHolder and a NewScene to MySceneFragment.bindSceneItem,
 * letting the fragment fill one scene row.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneHolderAction implements Action2 {
    private final MySceneFragment fragment;

    private SceneHolderAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action2 create(MySceneFragment mySceneFragment) {
        return new SceneHolderAction(mySceneFragment);
    }

    @Override
    public void call(Object holder, Object scene) {
        // Both arguments are cast unchecked, so a mismatched type throws ClassCastException before
        // any binding happens.
        this.fragment.bindSceneItem((ViewHolder) holder, (NewScene) scene);
    }
}
