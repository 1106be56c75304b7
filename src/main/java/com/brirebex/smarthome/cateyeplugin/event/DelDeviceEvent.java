/*
 * Result of deleting a device: a code and the bid of the device concerned.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 删除猫眼
 */
public class DelDeviceEvent extends BaseEvent {

    public int code;
    public String bid;

    public DelDeviceEvent() {
    }

    public DelDeviceEvent(String userName, int code, String bid) {
        super(userName);
        this.code = code;
        this.bid = bid;
    }

    /**
     * Uses the same 4000 success code as the login and add replies, unlike the result == 1 check
     * of the set-style events.
     */
    public boolean isSuccess() {
        return code == 4000;
    }

    @Override
    public String toString() {
        return "BrivaroDelDeviceEvent{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                ", bid='" + bid + '\'' +
                '}';
    }
}
