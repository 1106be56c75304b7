package com.brirebex.smarthome.base.entity;

import app.device.DeviceListItem;

/**
 * The title row of one device in the linkage lists, above its LinkageDeviceContentEntity rows.
 */
public class LinkageDeviceTitleEntity implements DeviceListItem {
    private String uuid;
    private String deviceName;

    // list view type of this entry
    @Override
    public int getItemType() {
        return 21031101;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
