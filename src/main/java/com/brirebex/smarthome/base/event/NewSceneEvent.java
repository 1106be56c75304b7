/*
 * Carries a NewScene object to subscribers in a public, reassignable field.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.NewScene;

public class NewSceneEvent {
    public NewScene scene;

    public NewSceneEvent(NewScene newScene) {
        scene = newScene;
    }
}
