package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;

/**
 * Injects the scene presenter into the scene list and the add/edit scene screen.
 */
public interface SceneComponent {

    void injectFragment(MySceneFragment fragment);

    void injectActivity(AddSceneActivity activity);
}
