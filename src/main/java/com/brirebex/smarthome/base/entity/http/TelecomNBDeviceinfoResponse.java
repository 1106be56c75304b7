/*
 * Holds a device's info from an NB network lookup together with a feedId, and reports online state
 * from the status string.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TELECOM NB
 */

public class TelecomNBDeviceinfoResponse extends BaseResponse {

    public static final String STATUS_ONLINE = "ONLINE";//设备在线

    public static final String INBOX = "INBOX";//设备已入网

    public static final String OFFLINE = "OFFLINE";//设备离线

    /**
     * 设备状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public long feedId;//关联id
    public DeviceInfo deviceInfo;

    public static class DeviceInfo {
        public String nodeId;//设备唯一标识
        public String name;
        public String location;//设备位置信息
        public String mac;
        public String model;//制造商型号
        public String fwVersion;//固件版本（整个模组）
        public String swVersion;//软件版本（SDK版本）
        public String status;//设备状态：ONLINE、OFFLINE、INBOX

        /**
         * 设备是否在线
         */
        public boolean isOnline() {
            // TextUtils.equals tolerates null, so a missing status returns false. The match is
            // case-sensitive, and INBOX or OFFLINE both return false.
            return TextUtils.equals(status, STATUS_ONLINE);
        }
    }
}
