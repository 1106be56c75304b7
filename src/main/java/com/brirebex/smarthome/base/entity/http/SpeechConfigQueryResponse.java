package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * /speech/config/query: the voice aliases of devices (did) and scenes (scene, "|"-separated).
 */
public class SpeechConfigQueryResponse extends BaseResponse {
    public List<Result> resultlist;

    public static class Result {
        public String did;
        public String alias;
        public String device;
        public String rsddevice;
        public String scene;
    }
}
