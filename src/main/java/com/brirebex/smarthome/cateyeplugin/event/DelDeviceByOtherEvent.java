/*
 * Notice that another party removed a device, identified only by bid alongside the inherited user
 * name; it has no result code, so it carries no success check.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 别人删除了一个设备
 */
public class DelDeviceByOtherEvent extends BaseEvent {

    public String bid;

    public DelDeviceByOtherEvent() {
    }

    public DelDeviceByOtherEvent(String userName, String bid) {
        super(userName);
        this.bid = bid;
    }

    @Override
    public String toString() {
        return "BrivaroDelDeviceByOtherEvent{" +
                "userName='" + userName + '\'' +
                ", bid='" + bid + '\'' +
                '}';
    }
}
