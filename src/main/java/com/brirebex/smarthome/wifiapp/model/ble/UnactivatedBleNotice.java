package com.brirebex.smarthome.wifiapp.model.ble;

/**
 * A JSON line a not yet activated device sends back over BLE: type "config" with a notice (status
 * 10: Wi-Fi received, 12: joined it, uuid then set, 13: could not join), or "start_replace" /
 * "end_replace" with the count of stream values it holds.
 */
public class UnactivatedBleNotice {

    public String type;
    public int count;
    public Notice notice;

    public static class Notice {
        public int status;
        public String uuid;
    }
}
