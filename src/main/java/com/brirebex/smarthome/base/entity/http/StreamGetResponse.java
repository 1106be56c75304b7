/*
 * Describes a device's data streams. Each Stream carries a title, a name, a type and an id, a unit
 * name and icon, how its value is picked (keytype with a keyvalue map), and whether it can be
 * controlled. Stream exposes these through ISteamInfo accessors that return the public fields
 * unchanged, so setting a field shows at once through the interface.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.model.ISteamInfo;

import java.util.List;
import java.util.Map;

public class StreamGetResponse extends BaseResponse {


    /**
     * title : 功率
     * streamname : stream_1
     * streamtype :A
     * streamid : 26
     * keytype : select
     * keyvalue : {"强度1":"强度1","强度2":"强度2"}
     * unitname : 瓦
     * uniticon : a.png
     * control : 0
     * keys : 关;开;中;强;弱
     * values : keytoggle;kvs>0;kvs>1;kvs>2;kvs>3
     */

    public List<Stream> resultlist;

    @Override
    public String toString() {
        return "StreamGetResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    public static class Stream implements ISteamInfo {

        public String title;
        public String streamname;
        public String streamtype;
        public String streamid;
        public String unitname;
        public String uniticon;
        public String keytype;
        /**
         * Label-to-value options, as the class comment's sample shows for a select keytype.
         */
        public Map<String, String> keyvalue;
        public String control;
        /**
         * keys and values stay as semicolon-separated strings with no accessor, and nothing in
         * this class splits them.
         */
        public String keys;
        public String values;

        @Override
        public String streamid() {
            return streamid;
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public String streamname() {
            return streamname;
        }

        @Override
        public String streamtype() {
            return streamtype;
        }

        @Override
        public String keytype() {
            return keytype;
        }

        @Override
        public String unitname() {
            return unitname;
        }

        @Override
        public String uniticon() {
            return uniticon;
        }

        @Override
        public Map<String, String> keyvalue() {
            return keyvalue;
        }

        @Override
        public String control() {
            return control;
        }

        /**
         * Prints every field, including keys and values, which the interface accessors do not
         * expose.
         */
        @Override
        public String toString() {
            return "Stream{" +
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

        /**
         * True only for the exact string "1". A value of "0", a null, or any other text means not
         * controllable.
         */
        @Override
        public boolean isControl() {
            return "1".equals(control);
        }
    }

}
