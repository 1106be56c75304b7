/*
 * Login result for a user, with a code where only 4000 makes isSuccess return true; every other
 * code, including 0, reads as failure.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 登录结果
 */
public class LoginEvent extends BaseEvent {

    public int code;

    public LoginEvent() {
    }

    public LoginEvent(String userName, int code) {
        super(userName);
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 4000;
    }

    @Override
    public String toString() {
        return "BrivaroLoginEvent{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                '}';
    }
}
