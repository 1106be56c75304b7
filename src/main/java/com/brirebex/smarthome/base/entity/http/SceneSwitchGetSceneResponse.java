/*
 * Response listing scene-switch bindings, each a Result with device, feed, scene, stream, value
 * and status.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class SceneSwitchGetSceneResponse extends BaseResponse {

    /**
     * Null when never filled in, so iterate only after a null check.
     */
    public List<Result> resultlist;

    /**
     * One binding entry; feedId and status are primitives, so they read 0 when not supplied rather
     * than null.
     */
    public static class Result {
        public String id;
        public String deviceId;
        public long feedId;
        public String sceneId;
        public String streamId;
        public String value;
        public int status;
        public String ext1;
        public String ext2;

        @Override
        public String toString() {
            return "Result{" +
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

    /**
     * Concatenating the list calls each Result's toString, giving for example [Result{id='a',
     * ...}]; a null list prints as null.
     */
    @Override
    public String toString() {
        return "SceneSwitchGetSceneResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }
}
