/*
 * Reply to setting the doorbell light, with from and to endpoints and an integer result.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 设置门铃灯光
 */
public class SetDoorbellLightEvent extends BaseEvent {

    public String from;
    public int result;
    public String to;

    public SetDoorbellLightEvent() {
    }

    public SetDoorbellLightEvent(String userName, String from, int result, String to) {
        super(userName);
        this.from = from;
        this.result = result;
        this.to = to;
    }

    /**
     * Only result 1 counts as success; for example result 0 or 2 both return false.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    @Override
    public String toString() {
        return "BrivaroSetDoorbellLightEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
