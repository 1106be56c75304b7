/*
 * Parses a device's timer list. Each Result arrives with its stream settings as a JSON string in
 * streams. Calling secondParse on the response after deserialization decodes that string into
 * streamList for every entry, so TimerInfo consumers can read structured values. Until secondParse
 * runs, streamList holds only what the raw JSON carried.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

import java.util.List;

import app.json.JsonUtil;

import timer.TimerInfo;

public class DeviceTimeGetResponse extends BaseResponse {

    public List<Result> resultlist;

    public static class Result implements TimerInfo {

        public int id;
        public long feed_id;
        public int type;
        public int state;
        public int synchronState;
        public String expression;//": "* 15 16 ? * 1,2,3,4",
        public String streams;


        public List<Stream> streamList;

        @Override
        public int id() {
            return id;
        }

        public long feed_id() {
            return feed_id;
        }

        public int type() {
            return type;
        }

        @Override
        public int state() {
            return state;
        }

        @Override
        public int synchronState() {
            return synchronState;
        }

        @Override
        public String expression() {
            return expression;
        }

        public String streams() {
            return streams;
        }

        @Override
        public List<Stream> streamList() {
            return streamList;
        }


        /**
         * Leaves streamList unchanged when streams is null or empty; otherwise it replaces
         * streamList with the decoded list of Stream objects.
         */
        public void secondParse() {
            if (TextUtils.isEmpty(streams)) {
                return;
            }
            streamList = JsonUtil.listFromJsonString(Stream.class, streams);
        }

        @Override
        public String toString() {
            return "Result{" +
                    "id=" + id +
                    ", feed_id=" + feed_id +
                    ", type=" + type +
                    ", state=" + state +
                    ", synchronState=" + synchronState +
                    ", expression='" + expression + '\'' +
                    ", streams='" + streams + '\'' +
                    ", streamList=" + streamList +
                    '}';
        }
    }

    public static class Stream {
        public String stream_id;
        public String value;

        @Override
        public String toString() {
            return "Stream{" +
                    "stream_id='" + stream_id + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Skips a null or empty resultlist and any null entries, so a partial list does not stop the
     * remaining entries from being decoded.
     */
    public void secondParse() {
        if (resultlist == null || resultlist.isEmpty()) {
            return;
        }
        for (Result result : this.resultlist) {
            if (result == null) {
                continue;
            }
            result.secondParse();
        }
    }

    @Override
    public String toString() {
        return "DeviceTimeGetResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

}
