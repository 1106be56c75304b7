/*
 * Request to save one scene-switch binding, holding the same fields as a
 * SceneSwitchGetSceneResponse.Result entry.
 */
package com.brirebex.smarthome.base.entity.http;

public class SceneSwitchEditSceneRequest {
    public String id;
    public String deviceId;
    public long feedId;
    public String sceneId;
    public String streamId;
    public String value;
    public int status;
    public String ext1;
    public String ext2;

    public SceneSwitchEditSceneRequest(String id, String deviceId, long feedId, String sceneId, String streamId, String value) {
        this.id = id;
        this.deviceId = deviceId;
        this.feedId = feedId;
        this.sceneId = sceneId;
        this.streamId = streamId;
        this.value = value;
        // Status is fixed at 1 for every request built here; ext1 and ext2 are never set by the
        // constructor and stay null unless assigned afterwards.
        status = 1;
    }

    /**
     * Prints every field, including the two ext values even when null.
     */
    @Override
    public String toString() {
        return "SceneSwitchEditSceneRequest{" +
                "id='" + id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", feedId=" + feedId +
                ", sceneId='" + sceneId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", value='" + value + '\'' +
                ", status=" + status +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                '}';
    }
}
