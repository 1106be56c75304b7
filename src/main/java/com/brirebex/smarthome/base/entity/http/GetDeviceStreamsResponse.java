package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * The current values of several streams of one device.
 */
public class GetDeviceStreamsResponse extends BaseResponse {
    public List<Result> resultlist;

    public static class Result {
        public String stream_id;
        public String current_value;
    }
}
