/*
 * Reports a call's state together with its from and to parties and a session id, with helpers that
 * classify the state string.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 通话状态
 */
public class CallEvent extends BaseEvent {

    public String state;
    public String from;
    public String to;
    public String sid;

    public CallEvent() {
    }

    public CallEvent(String userName, String state, String from, String to, String sid) {
        super(userName);
        this.state = state;
        this.from = from;
        this.to = to;
        this.sid = sid;
    }

    /**
     * Each check compares the literal case-insensitively against state, so a null state makes all
     * three return false instead of throwing; for example state "OK" makes isOk true and isClose
     * and isTry false.
     */
    public boolean isClose() {
        return "close".equalsIgnoreCase(state);
    }

    public boolean isOk() {
        return "ok".equalsIgnoreCase(state);
    }

    public boolean isTry() {
        return "try".equalsIgnoreCase(state);
    }

    @Override
    public String toString() {
        return "BrivaroCallEvent{" +
                "userName='" + userName + '\'' +
                ", state='" + state + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }
}
