/*
 * Event payload wrapping one scene task, with accessors that read through to that task.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

/**
 * 处理任务事件
 */

public class SceneTaskEvent {
    public SceneTask mSceneTask;
    public String vrdevicebtn;
    boolean isValid = true;

    public SceneTaskEvent(SceneTask mSceneTask) {
        this.mSceneTask = mSceneTask;
    }

    /**
     * 设备id
     */
    public String deviceId() {
        // Returns null instead of throwing when no task was supplied.
        if (mSceneTask == null) {
            return null;
        }
        return mSceneTask.deviceid;
    }

    public SceneTask content() {
        return mSceneTask;
    }

}
