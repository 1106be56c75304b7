/*
 * Carries a sceneId and a name, both set directly on fields.
 */
package com.brirebex.smarthome.base.event;

public class SceneRenameEvent {

    public String sceneId;
    public String name;
}
