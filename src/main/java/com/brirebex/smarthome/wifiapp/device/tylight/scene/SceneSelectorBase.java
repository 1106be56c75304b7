/*
 * Abstract selector that keeps the view passed at construction and leaves onSceneSelected to
 * subclasses.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.scene;

public abstract class SceneSelectorBase implements SceneBridge.SceneSelector {
    private SceneBridge.SceneView2 listener;

    public SceneSelectorBase(SceneBridge.SceneView2 listener) {
        this.listener = listener;
    }
}
