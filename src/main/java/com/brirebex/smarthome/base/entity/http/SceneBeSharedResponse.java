package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * The scenes other users share with this one.
 */
public class SceneBeSharedResponse extends BaseResponse {
    public List<BeShareSceneBean> resultlist;

    public static class BeShareSceneBean {
        public String sceneId;
        public String sceneName;
        public String picurl;
    }
}
