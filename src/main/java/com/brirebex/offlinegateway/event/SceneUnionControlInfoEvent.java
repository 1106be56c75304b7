/*
 * Holds a single SceneUnionControlInfoResponse in a public, mutable field; the constructor assigns
 * the argument directly without checks, so a null argument is kept.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.SceneUnionControlInfoResponse;

public class SceneUnionControlInfoEvent {

    public SceneUnionControlInfoResponse sceneUnionControlInfoResponse;

    public SceneUnionControlInfoEvent(SceneUnionControlInfoResponse sceneUnionControlInfoResponse) {
        this.sceneUnionControlInfoResponse = sceneUnionControlInfoResponse;
    }
}
