package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;

import java.util.List;

/**
 * <p> 选择 多个 scene , 用于回传</p>
 */
public class SelectNewSceneEvent {
    /**
     * No constructor; the list stays null until a caller assigns it.
     */
    public List<SceneListResponse.Scene> selectSceneIds;
}
