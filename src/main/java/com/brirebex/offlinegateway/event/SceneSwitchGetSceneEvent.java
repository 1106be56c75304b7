/*
 * Wraps one SceneSwitchGetSceneResponse; the constructor parameter is named response but fills the
 * sceneResponse field.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.SceneSwitchGetSceneResponse;

public class SceneSwitchGetSceneEvent {
    public SceneSwitchGetSceneResponse sceneResponse;

    public SceneSwitchGetSceneEvent(SceneSwitchGetSceneResponse response){
        this.sceneResponse = response;
    }
}
