/*
 * Groups a token, device id and uuid for a device-admin request. The no-arg constructor leaves all
 * three null for field-by-field setup, and the other sets them in argument order.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceAdminRequest {

    public String token;

    public String deviceid;

    public String uuid;

    public DeviceAdminRequest() {
    }

    public DeviceAdminRequest(String token, String deviceid, String uuid) {
        this.token = token;
        this.deviceid = deviceid;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "DeviceAdminRequest{" +
                "token='" + token + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
