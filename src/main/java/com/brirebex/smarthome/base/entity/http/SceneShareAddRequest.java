package com.brirebex.smarthome.base.entity.http;

/**
 * Body of /scene/share/s: the scene to share and the phone number of the account it is shared
 * with (the same names the shared-scene lists answer with).
 */
public class SceneShareAddRequest {
    public String sceneId;
    public String phone;
}
