/*
 * Implements the activation reply around a single result object. Each accessor reads one field of
 * result and falls back to 0 or null when result is missing, so callers can query a failed reply
 * without a null check. toString is overridden again to print result directly, which gives the
 * same text as the parent's getResultStr path.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceActivatResponse extends DeviceActivatCommonResponse {

    public Result result;

    @Override
    protected String getResultStr() {
        if (result != null) return result.toString();
        // Returns null rather than the text "null"; string concatenation in the parent's toString
        // still prints result=null.
        return null;
    }

    @Override
    public long getFeed_id() {
        if (result != null) return result.feed_id;
        // 0 also stands for a missing result, so a caller cannot tell it from a real feed id of 0.
        return 0;
    }

    @Override
    public String getId() {
        if (result != null) return result.id;
        return null;
    }

    @Override
    public String getAccessKey() {
        if (result != null) return result.access_key;
        return null;
    }

    @Override
    public String toString() {
        return "DeviceActivatResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * createtime and updatetime are kept as Strings, while feed_id, creater and updater are longs.
     */
    public static class Result {


        /**
         * id : 120115
         * creater : 0
         * updater : 0
         * createtime : 1462414953774
         * updatetime : 1462414953799
         * feed_id : 1462423010634
         * access_key :
         * brand :
         * model :
         * device :
         * type :
         * uuid :
         * mac :
         */

        public String id;
        public long creater;
        public long updater;
        public String createtime;
        public String updatetime;
        public long feed_id;
        public String access_key;
        public String brand;
        public String model;
        public String device;
        public String type;
        public String uuid;
        public String mac;

        @Override
        public String toString() {
            return "ShareItem{" +
                    "id='" + id + '\'' +
                    ", creater=" + creater +
                    ", updater=" + updater +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", feed_id=" + feed_id +
                    ", access_key='" + access_key + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", device='" + device + '\'' +
                    ", type='" + type + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", mac='" + mac + '\'' +
                    '}';
        }
    }
}
