/*
 * Reports a disconnection for the user with a numeric code; no helper interprets the code, so
 * consumers compare it themselves.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * disconnect
 */
public class DisconnectEvent extends BaseEvent {

    public int code;

    public DisconnectEvent() {
    }

    public DisconnectEvent(String userName, int code) {
        super(userName);
        this.code = code;
    }

    @Override
    public String toString() {
        return "BrivaroDisconnectEvent{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                '}';
    }
}
