/*
 * Parses a device activation response whose payload sits in a nested ResultBean. The getters
 * required by DeviceActivatCommonResponse (getId, getFeed_id, getAccessKey and getResultStr) all
 * read through result. So result must be populated before any of them is called, or they throw
 * NullPointerException.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceThirdActivatResponse extends DeviceActivatCommonResponse {


    public ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    protected String getResultStr() {
        return result.toString();

    }

    /**
     * Builds the text from code, msg and result; here a missing result prints as null instead of
     * throwing as getResultStr does.
     */
    @Override
    public String toString() {
        return "DeviceThirdActivatResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Payload of an activation; it carries feed_id as a long and holds only ext1 to ext3.
     */
    public static class ResultBean {

        public String id;
        public long feed_id;
        public String access_key;
        public String brand;
        public String model;
        public String device;
        public String type;
        public String uuid;
        public String mac;
        public String ext1;
        public String ext2;
        public String ext3;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", feed_id=" + feed_id +
                    ", access_key='" + access_key + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", device='" + device + '\'' +
                    ", type='" + type + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", mac='" + mac + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    '}';
        }
    }

    @Override
    public String getId() {
        return result.id;
    }

    @Override
    public long getFeed_id() {
        return result.feed_id;
    }

    @Override
    public String getAccessKey() {
        return result.access_key;
    }
}
