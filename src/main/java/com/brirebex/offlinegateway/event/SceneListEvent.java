/*
 * Holds one SceneListResponse reference in a public field, assigned as given by the constructor.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.SceneListResponse;

public class SceneListEvent {

    public SceneListResponse sceneListResponse;

    public SceneListEvent(SceneListResponse sceneListResponse) {
        this.sceneListResponse = sceneListResponse;
    }
}
