/*
 * Wraps one SceneDetailResponse in a public mutable field that the constructor sets directly, null
 * included.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.SceneDetailResponse;

public class SceneDetailEvent {

    public SceneDetailResponse sceneDetailResponse;

    public SceneDetailEvent(SceneDetailResponse sceneDetailResponse) {
        this.sceneDetailResponse = sceneDetailResponse;
    }
}
