/*
 * Wraps an ActivityHost for subscribers in a public field, and toString prints the label
 * ActOnPostCreateEvent rather than this class's own name.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.ActivityHost;

public class ActOnPostCreateEvent4 {

    public ActivityHost baseAct;

    public ActOnPostCreateEvent4(ActivityHost baseAct) {
        this.baseAct = baseAct;
    }

    @Override
    public String toString() {
        return "ActOnPostCreateEvent{" +
                "baseAct=" + baseAct +
                '}';
    }
}
