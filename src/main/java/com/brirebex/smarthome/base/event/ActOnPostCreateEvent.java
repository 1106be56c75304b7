/*
 * Carries one ActivityHost reference to event subscribers in a public, reassignable field, and
 * toString embeds the host for logging.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.ActivityHost;

public class ActOnPostCreateEvent {

    public ActivityHost baseAct;

    public ActOnPostCreateEvent(ActivityHost baseAct) {
        this.baseAct = baseAct;
    }

    @Override
    public String toString() {
        return "ActOnPostCreateEvent{" +
                "baseAct=" + baseAct +
                '}';
    }
}
