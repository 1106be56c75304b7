package com.brirebex.smarthome.base.event;

/**
 * A key of a scene switch got a scene: the switch screen stores the key state under id and sceneId.
 */
public class SceneSwitchEditEvent {

    public String uuid;
    public String streamId;
    public String streamValue;
    public String id;
    public String sceneId;

    public SceneSwitchEditEvent(String uuid, String streamId, String streamValue, String id, String sceneId) {
        this.uuid = uuid;
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.id = id;
        this.sceneId = sceneId;
    }
}
