/*
 * Wraps a login HTTP response behind a getter and a setter. The constructor goes through
 * setResponse and toString through getResponse, so overriding either accessor changes both
 * construction and logging.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.LoginResponse;

/**
 * 登陆响应事件
 */
public class LoginResponseEvent {
    private LoginResponse response;

    public LoginResponseEvent(LoginResponse response) {
        setResponse(response);
    }

    public LoginResponse getResponse() {
        return response;
    }

    public void setResponse(LoginResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "LoginResponseEvent{" +
                "response=" + getResponse() +
                '}';
    }
}
