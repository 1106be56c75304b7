/*
 * Reply to a device restart request, with from and to endpoints and an integer result.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 重启猫眼
 */
public class RestartDeviceEvent extends BaseEvent {

    public String from;
    public int result;
    public String to;

    public RestartDeviceEvent() {
    }

    public RestartDeviceEvent(String userName, String from, int result, String to) {
        super(userName);
        this.from = from;
        this.result = result;
        this.to = to;
    }

    /**
     * Success here means result == 1, not the 4000 code used by the code-based events, so the two
     * checks must not be mixed.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    @Override
    public String toString() {
        return "BrivaroRestartDeviceEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
