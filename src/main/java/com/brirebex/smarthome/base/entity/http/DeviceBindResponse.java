/*
 * Response to a device bind: the inherited code and msg plus a Result record with the binding
 * details. isSuccess is overridden to test the code directly, so callers of it get the "0000" rule
 * set here, whatever BaseResponse defines.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceBindResponse extends BaseResponse {

    /**
     * Nested record; toString embeds it through Result.toString, or prints "null" when it is
     * absent.
     */
    public DeviceBindResponse.Result result;


    /**
     * Success means code equals "0000" exactly; a null code gives false.
     */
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


    /**
     * Binding record; customer_id arrives as int, feed_id, creater and updater as long, the rest
     * as strings.
     */
    public static class Result {

        public String id;
        public long creater;
        public long updater;
        public String createtime;
        public String updatetime;
        public int customer_id;
        public String phone;
        public String device_id;
        public long feed_id;
        public String device_name;

        /**
         * Prints every field; string fields are quoted and numeric ones are not.
         */
        @Override
        public String toString() {
            return "ShareItem{" +
                    "id='" + id + '\'' +
                    ", creater=" + creater +
                    ", updater=" + updater +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", customer_id=" + customer_id +
                    ", phone='" + phone + '\'' +
                    ", device_id='" + device_id + '\'' +
                    ", feed_id=" + feed_id +
                    ", device_name='" + device_name + '\'' +
                    '}';
        }
    }
}
