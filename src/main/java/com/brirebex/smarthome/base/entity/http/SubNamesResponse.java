/*
 * Holds, for each device, its alias, uuid and id together with the keys defined on it. Result
 * groups one device with its KeyList entries. Each KeyList points back to the device by deviceId
 * and names a key by alias, number and stream id.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.ArrayList;
import java.util.List;

/**
 * "alias":"泡澡机",
 * "uuid":"192f5088-9249-4dce-a1e5-e417e5106c1b",
 * "deviceid":"c985545b6add437d95a7fee05c557960",
 * "keylist":[
 * {
 * "id":"7",
 * "deviceId":"c985545b6add437d95a7fee05c557960",
 * "keyAlias":"3455",
 * "keyNum":"1",
 * "keyStreamid":"35"
 * }]
 */
public class SubNamesResponse extends BaseResponse {


    public List<Result> resultlist;

    @Override
    public String toString() {
        return "DeviceCustomerbindlistResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    public static class Result {

        public String id;
        public String alias;
        public String uuid;
        public String deviceid;
        public ArrayList<KeyList> keylist;

        /**
         * Prints keylist through the list's own toString, which calls KeyList.toString on each
         * entry.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "id='" + id + '\'' +
                    ", alias='" + alias + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", deviceid='" + deviceid + '\'' +
                    ", keylist=" + keylist +
                    '}';
        }
    }

    public static class KeyList {
        public String id;
        public String deviceId;
        public String keyAlias;
        /**
         * keyNum is an int here, while the class sample sends it as "1". toString still prints it
         * inside quotes.
         */
        public int keyNum;
        public String keyStreamid;

        @Override
        public String toString() {
            return "KeyList{" +
                    "id='" + id + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", keyAlias='" + keyAlias + '\'' +
                    ", keyNum='" + keyNum + '\'' +
                    ", keyStreamid='" + keyStreamid + '\'' +
                    '}';
        }
    }
}
