/*
 * Hands a SceneTimeCond to subscribers through a public field, stored by reference as passed.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;

/**
 * 场景条件设置的事件.
 */
public class SceneTimeCondEvent {

    public SceneTimeCond timeCondition;

    public SceneTimeCondEvent(SceneTimeCond timeCondition) {
        this.timeCondition = timeCondition;
    }
}
