/*
 * Event payload announcing a logout for the named user.
 */
package com.brirebex.smarthome.base.event;

/**
 * 注销登录
 */

public class LogoutEvent {

    public String userName;

    public LogoutEvent(String userName) {
        this.userName = userName;
    }

}
