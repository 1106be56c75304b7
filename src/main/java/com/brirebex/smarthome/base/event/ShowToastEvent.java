/*
 * Event payload asking for a toast with the given message.
 */
package com.brirebex.smarthome.base.event;

/**
 *
 * 显示Toast
 */

public class ShowToastEvent {
    public String msg;
    /**
     * Stored exactly as the caller passes it, with no range check.
     */
    public int duration;

    public ShowToastEvent(String msg, int duration) {
        this.msg = msg;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "ShowToastEvent{" +
                "msg='" + msg + '\'' +
                ", duration=" + duration +
                '}';
    }
}
