package com.brirebex.smarthome.base.entity.http;

/**
 * /device/bindmodify: the new name of a bound device.
 */
public class BindModifyRequest {
    public String deviceId;
    public String alias;

    public BindModifyRequest(String deviceId, String alias) {
        this.deviceId = deviceId;
        this.alias = alias;
    }
}
