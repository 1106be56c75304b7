/*
 * Connects a scene-picking view to a selector supplied by the hosting activity. User picks go out
 * through SceneSelector, and choices come back into the view through SceneView2.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.scene;

import android.app.Activity;

import app.stream.LightModeFactory;

public interface SceneBridge {
    public interface SceneSelector {
        void onSceneSelected(int sceneIndex);
    }

    public interface SceneView2 {
        void setSelectedScene(int sceneIndex);
    }

    static SceneSelector create(Activity activity, SceneView2 listener) {
        if (activity instanceof LightModeFactory) {
            LightModeFactory factory = (LightModeFactory) activity;
            return factory.createSceneMode(listener);
        }
        // Activities that are not a LightModeFactory get null, so the caller has no selector.
        return null;
    }
}
