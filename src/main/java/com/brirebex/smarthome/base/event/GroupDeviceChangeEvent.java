/*
 * Event payload used while editing a group to report a change to a device's on state or to its
 * selection.
 */
package com.brirebex.smarthome.base.event;

/**
 * 编辑群组时修改设备开关和改变设备选中
 */

public class GroupDeviceChangeEvent {
    /**
     * Stays 0 when the no-argument constructor is used; isOn is kept as a string, not a boolean.
     */
    public long feedId = 0L;
    public String isOn;

    public GroupDeviceChangeEvent() {
    }

    public GroupDeviceChangeEvent(long feedId, String isOn) {
        this.feedId = feedId;
        this.isOn = isOn;
    }

    @Override
    public String toString() {
        return "GroupDeviceChangeEvent{" +
                "feedId=" + feedId +
                ", isOn='" + isOn + '\'' +
                '}';
    }
}
