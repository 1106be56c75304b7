/*
 * Click listener that holds one NewScene with its fragment, so a click on the view calls
 * startScene with that scene and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;

import com.brirebex.smarthome.base.entity.scene.NewScene;

final class SceneClickListener implements View.OnClickListener {
    private final MySceneFragment fragment;
    /**
     * Fixed for the life of the listener, so a listener made for one scene always starts that
     * scene.
     */
    private final NewScene scene;

    private SceneClickListener(MySceneFragment mySceneFragment, NewScene newScene) {
        this.fragment = mySceneFragment;
        this.scene = newScene;
    }

    public static View.OnClickListener create(MySceneFragment mySceneFragment, NewScene newScene) {
        return new SceneClickListener(mySceneFragment, newScene);
    }

    @Override
    public void onClick(View view) {
        this.fragment.startScene(this.scene, view);
    }
}
