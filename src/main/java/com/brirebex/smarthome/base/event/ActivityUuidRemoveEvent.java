/*
 * Asks for removal by wrapping an ActivityUuidAddEvent, so a handler gets back both the uuid and
 * the Activity that were paired.
 */
package com.brirebex.smarthome.base.event;

/**
 * 表示从Activity集合中删除一个UUID的事件.
 */
public class ActivityUuidRemoveEvent {

    public ActivityUuidAddEvent event;

    public ActivityUuidRemoveEvent(ActivityUuidAddEvent event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "ActCVAUUIDRemoveEvent{" +
                "event=" + event +
                '}';
    }
}
