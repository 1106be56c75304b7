/*
 * Response describing one data stream of a device: its ids and names, unit name and icon, key
 * type, control, keys and values strings, and keyvalue, a map from String to String. The
 * response's toString prints only result.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.Map;

public class GetStreamResponse extends BaseResponse {

    public Result result;

    @Override
    public String toString() {
        return "GetStreamResponse{" +
                "result=" + result +
                '}';
    }

    /**
     * Static nested holder for the stream fields. keys and values are plain Strings kept
     * separately from the keyvalue map. Its toString prints every field, and keyvalue is shown
     * through the map's own toString.
     */
    public static class Result {

        public String title;
        public String streamtype;
        public String streamid;
        public String streamname;
        public String unitname;
        public String uniticon;
        public String keytype;
        public Map<String, String> keyvalue;
        public String control;
        public String keys;
        public String values;

        @Override
        public String toString() {
            return "ShareItem{" +
                    "title='" + title + '\'' +
                    ", streamtype='" + streamtype + '\'' +
                    ", streamid='" + streamid + '\'' +
                    ", streamname='" + streamname + '\'' +
                    ", unitname='" + unitname + '\'' +
                    ", uniticon='" + uniticon + '\'' +
                    ", keytype='" + keytype + '\'' +
                    ", keyvalue=" + keyvalue +
                    ", control='" + control + '\'' +
                    ", keys='" + keys + '\'' +
                    ", values='" + values + '\'' +
                    '}';
        }
    }

}
