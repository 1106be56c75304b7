/*
 * Event payload identifying a device either by feed id or by uuid; each constructor sets one and
 * leaves the other at 0 or null.
 */
package com.brirebex.smarthome.base.event;

/**
 *
 * 设备离线后的通知
 */
public class DeviceOnlineChangeEvent {
    public long feedId;
    public String uuid;

    public DeviceOnlineChangeEvent(long feedId) {
        this.feedId = feedId;
    }

    public DeviceOnlineChangeEvent(String uuid) {
        this.uuid = uuid;
    }
}
