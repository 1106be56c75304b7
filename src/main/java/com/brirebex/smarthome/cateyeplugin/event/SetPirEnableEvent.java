/*
 * Reply to switching capture alarms on or off, with from and to endpoints and an integer result.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 设置是否开启抓拍告警
 */
public class SetPirEnableEvent extends BaseEvent {

    public String from;

    /**
     * 1设置成功
     */
    public int result;
    public String to;

    public SetPirEnableEvent() {
    }

    public SetPirEnableEvent(String userName, String from, int result, String to) {
        super(userName);
        this.from = from;
        this.result = result;
        this.to = to;
    }

    /**
     * Tests result against 1, the value the field comment names as success; any other value,
     * including the default 0, returns false.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    @Override
    public String toString() {
        return "BrivaroSetPirEnableEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
