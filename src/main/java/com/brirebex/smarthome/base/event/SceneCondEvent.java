/*
 * Carries one SceneCond, and the constructor stores its parameter as condition.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

public class SceneCondEvent {
    public SceneCond condition;

    public SceneCondEvent(SceneCond model) {
        this.condition = model;
    }
}
