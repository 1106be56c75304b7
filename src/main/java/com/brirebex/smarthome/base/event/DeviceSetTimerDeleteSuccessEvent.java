package com.brirebex.smarthome.base.event;

/**
 * A device timer was deleted: the timer lists of that device drop the item.
 */
public class DeviceSetTimerDeleteSuccessEvent {

    public String uuid;
    public int deviceSetTimerId;

    public DeviceSetTimerDeleteSuccessEvent(String uuid, int deviceSetTimerId) {
        this.uuid = uuid;
        this.deviceSetTimerId = deviceSetTimerId;
    }
}
