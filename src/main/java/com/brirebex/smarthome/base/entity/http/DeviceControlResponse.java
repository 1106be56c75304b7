/*
 * Maps a device control reply, adding a serial string and feedid to code and msg; isOffline is
 * true only when code is exactly "4102".
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceControlResponse extends BaseResponse {

    /**
     * code : 4114
     * msg : 设备下发任务,等待执行
     * serial : 701d1462789563490412
     * feedid : 0
     */
    public static final String RESUT_OFFLINE = "4102";

    public String serial;
    public long feedid;

    public DeviceControlResponse() {
    }

    /**
     * Lets a caller build a reply from a code and a message, leaving serial null and feedid 0.
     */
    public DeviceControlResponse(String code, String msg) {
        super(code, msg);
    }

    public boolean isOffline() {
        return RESUT_OFFLINE.equals(code);
    }

    @Override
    public String toString() {
        return "DeviceControlResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", serial='" + serial + '\'' +
                ", feedid=" + feedid +
                '}';
    }
}
