/*
 * Holds five strings describing a scene switch edit, each stored as given in a public field, and
 * formats all five in toString.
 */
package com.brirebex.offlinegateway.event;

public class OfflineSceneSwitchEditEvent {

    public String uuid;
    public String streamId;
    public String streamValue;
    public String id;
    public String sceneId;

    public OfflineSceneSwitchEditEvent(String uuid, String streamId, String streamValue, String id, String sceneId) {
        this.uuid = uuid;
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.id = id;
        this.sceneId = sceneId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as uuid='null'. The label
        // reads SceneSwitchEditEvent rather than the class name, so text searches must use that
        // label.
        return "SceneSwitchEditEvent{" +
                "uuid='" + uuid + '\'' +
                ", streamId='" + streamId + '\'' +
                ", streamValue='" + streamValue + '\'' +
                ", id='" + id + '\'' +
                ", sceneId='" + sceneId + '\'' +
                '}';
    }
}
