/*
 * Adds a scene serial and an integer list of offline feed ids to the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class SceneControlResponse extends BaseResponse {

    public SceneControlResponse(String code, String msg) {
        super(code, msg);
    }

    public String sceneserial;
    public List<Integer> offlinefeedid;
}
