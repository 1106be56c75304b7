/*
 * Response holding the list of scenes; resultlist stays null if absent.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import java.util.List;

public class SceneGetListResponse extends BaseResponse {
    public List<NewScene> resultlist;
}
