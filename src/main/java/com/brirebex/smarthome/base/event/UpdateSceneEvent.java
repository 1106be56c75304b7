/*
 * Event payload for a scene delete or rename.
 */
package com.brirebex.smarthome.base.event;

/**
 * <p>更新场景监听</p>
 */
public class UpdateSceneEvent {

    /**
     * 删除场景 / 改名字
     */

    public boolean isDelete;
    /**
     * Not set by the constructor; assign these after construction.
     */
    public String sceneId;
    public String sceneName;

    public UpdateSceneEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

}
