/*
 * Parses one device's current state: the online flag, its ids, and the latest value of each data
 * stream, with stream values kept as strings.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class GetDeviceStreamResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public int online;
        public long feed_id;
        public String device_id;
        public String _d;
        public List<Stream> streams;


        /**
         * True only when online equals 1; 0, any other number, or a missing field (which leaves
         * the int default of 0) counts as offline.
         */
        public boolean isOnline() {
            return online == 1;
        }

        @Override
        public String toString() {
            return "ShareItem{" +
                    "feed_id=" + feed_id +
                    ", device_id='" + device_id + '\'' +
                    ", _d='" + _d + '\'' +
                    ", streams=" + streams +
                    '}';
        }
    }

    public static class Stream {
        public String at;
        public String current_value;
        public String stream_id;

        @Override
        public String toString() {
            return "Stream{" +
                    "at='" + at + '\'' +
                    ", current_value='" + current_value + '\'' +
                    ", stream_id='" + stream_id + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GetDeviceStreamResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
