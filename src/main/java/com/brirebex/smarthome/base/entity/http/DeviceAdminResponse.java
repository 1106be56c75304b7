/*
 * Response giving a device id, the admin's phone number and a bind flag kept as a string.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceAdminResponse extends BaseResponse {

    public String deviceid;

    public String adminphone;//admin手机号

    public String isbind; //0未绑定

    /**
     * True only for "1"; since unBind checks "0", a null or any other isbind value, such as "2",
     * makes both methods false.
     */
    public boolean isBind() {
        return "1".equals(isbind);
    }

    public boolean unBind() {
        return "0".equals(isbind);
    }

    @Override
    public String toString() {
        return "DeviceAdminResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", adminphone='" + adminphone + '\'' +
                ", isbind='" + isbind + '\'' +
                '}';
    }
}
