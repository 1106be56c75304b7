/*
 * Base class shared by the event types in this package; it holds only the user name, which
 * subclass constructors set through super(userName).
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * Eques事件基类
 */
public class BaseEvent {
    public String userName;

    public BaseEvent() {
    }

    public BaseEvent(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "BaseBrivaroEvent{" +
                "userName='" + userName + '\'' +
                '}';
    }
}
