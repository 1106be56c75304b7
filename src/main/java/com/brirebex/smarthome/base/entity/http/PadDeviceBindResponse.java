/*
 * Models the reply to binding a directly connected device: the inherited code and msg plus a
 * Result record describing the bound device. isSuccess and isBinded each compare code against a
 * different fixed string. Both therefore return false when code is null, and at most one of them
 * can be true for a given reply.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 直连设备绑定设备返回的信息
 *
 */

public class PadDeviceBindResponse extends BaseResponse {

    /**
     * Null when the reply carries no result object; toString then prints result=null instead of
     * failing.
     */
    public Result result;

    public static class Result {
        public int customer_id;
        public String phone;
        public String device_id;
        public long feed_id;
        public String device_name;
        public String id;
        public int creater;
        public int updater;
        public long createtime;
        public long updatetime;
        public String device;
        public int main_sub_type;
        public String uuid;
        public String brand;
        public String model;
        public String source;

        @Override
        public String toString() {
            return "Result{" +
                    "customer_id=" + customer_id +
                    ", phone='" + phone + '\'' +
                    ", device_id='" + device_id + '\'' +
                    ", feed_id=" + feed_id +
                    ", device_name='" + device_name + '\'' +
                    ", id='" + id + '\'' +
                    ", creater=" + creater +
                    ", updater=" + updater +
                    ", createtime=" + createtime +
                    ", updatetime=" + updatetime +
                    ", device='" + device + '\'' +
                    ", main_sub_type=" + main_sub_type +
                    ", uuid='" + uuid + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", source='" + source + '\'' +
                    '}';
        }
    }

    /**
     * True only when code is exactly "4000". The constant is on the left of equals so a null code
     * yields false rather than throwing.
     */
    public boolean isBinded() {
        return "4000".equals(code);
    }

    @Override
    public boolean isSuccess() {
        return "0000".equals(code);
    }

    @Override
    public String toString() {
        return "DeviceActivatResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

}
