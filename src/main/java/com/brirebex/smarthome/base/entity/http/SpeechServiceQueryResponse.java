package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * The voice service's devices and scenes, with the same keys as SpeechConfigQueryResponse.
 */
public class SpeechServiceQueryResponse extends BaseResponse {
    public List<Result> resultlist;

    public static class Result {
        public String did;
        public String device;
        public String rsddevice;
        public String scene;
    }
}
