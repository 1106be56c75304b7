/*
 * Reply to a device log upload request, with from and to endpoints and an integer result. Unlike
 * the other from/result/to events it offers no success helper, so callers read result directly.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 上传猫眼日志
 */
public class DeviceLogUploadEvent extends BaseEvent {

    public String from;
    public int result;
    public String to;

    public DeviceLogUploadEvent() {
    }

    public DeviceLogUploadEvent(String userName, String from, int result, String to) {
        super(userName);
        this.from = from;
        this.result = result;
        this.to = to;
    }

    @Override
    public String toString() {
        return "BrivaroDeviceLogUploadEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", result=" + result +
                ", to='" + to + '\'' +
                '}';
    }
}
