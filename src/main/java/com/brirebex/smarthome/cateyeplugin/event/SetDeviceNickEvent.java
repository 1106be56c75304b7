/*
 * Reply to setting a device nickname, carrying only a code; it has no isSuccess helper, so callers
 * compare the code themselves.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 设置猫眼昵称
 */
public class SetDeviceNickEvent extends BaseEvent {

    public int code;

    public SetDeviceNickEvent() {
    }

    public SetDeviceNickEvent(String userName, int code) {
        super(userName);
        this.code = code;
    }

    @Override
    public String toString() {
        return "BrivaroSetDeviceNickEvent{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                '}';
    }
}
