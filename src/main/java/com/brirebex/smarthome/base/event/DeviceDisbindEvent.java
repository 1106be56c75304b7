/*
 * Event payload naming the device id whose binding was removed; toString renders that id as text.
 */
package com.brirebex.smarthome.base.event;

/**
 * 删除绑定设备后的通知
 */
public class DeviceDisbindEvent {
    public String deviceId;

    public DeviceDisbindEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DeviceDisbindEvent{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }
}
