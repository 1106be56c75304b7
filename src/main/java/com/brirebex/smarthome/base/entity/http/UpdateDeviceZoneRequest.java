package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * /device/ext/update: moves the devices into the zone (area) named.
 */
public class UpdateDeviceZoneRequest {
    public List<String> deviceIds;
    public String area;

    public UpdateDeviceZoneRequest(List<String> deviceIds, String area) {
        this.deviceIds = deviceIds;
        this.area = area;
    }
}
