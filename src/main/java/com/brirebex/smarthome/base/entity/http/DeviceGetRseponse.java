/*
 * Response for a single device: a Result with a numeric feed id, device id, _d, an online flag as
 * int and a list of Streams. Each Streams entry pairs a stream_id with its current_value and at
 * string, and repeats the feed id, this time as a string.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceGetRseponse extends BaseResponse {

    public DeviceGetRseponse.Result result;


    /**
     * Prints only result, leaving out the inherited code and msg.
     */
    @Override
    public String toString() {
        return "DeviceGetRseponse{" +
                "result=" + result +
                '}';
    }


    public static class Result {

        public int feed_id;
        public String device_id;
        public String _d;
        /**
         * online is a raw int; no helper here turns it into a boolean.
         */
        public int online;

        // 每一项的数据
        public List<DeviceGetRseponse.Result.Streams> streams;



        @Override
        public String toString() {
            return "Result{" +
                    "_d='" + _d + '\'' +
                    ", feed_id=" + feed_id +
                    ", device_id='" + device_id + '\'' +
                    ", streams=" + streams +
                    ", online=" + online +
                    '}';
        }

        /**
         *  返回的streams数据
         */
        public static class Streams {

            public String at;
            public String current_value;
            public String stream_id;
            public String feed_id;


            @Override
            public String toString() {
                return "Streams{" +
                        "at='" + at + '\'' +
                        ", current_value='" + current_value + '\'' +
                        ", stream_id='" + stream_id + '\'' +
                        ", feed_id='" + feed_id + '\'' +
                        '}';
            }
        }
    }
}
