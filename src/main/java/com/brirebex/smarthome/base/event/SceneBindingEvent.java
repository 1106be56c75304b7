package com.brirebex.smarthome.base.event;

/**
 * A key of a switch was bound to a scene.
 */
public class SceneBindingEvent {

    public String uuid;
    public String streamId;
    public String value;
    public String bindingId;
    public String sceneId;
}
