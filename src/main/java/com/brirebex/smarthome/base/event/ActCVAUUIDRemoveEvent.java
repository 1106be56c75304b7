package com.brirebex.smarthome.base.event;

/**
 * The screen of the add event has gone.
 */
public class ActCVAUUIDRemoveEvent {

    public ActCVAUUIDAddEvent event;

    public ActCVAUUIDRemoveEvent(ActCVAUUIDAddEvent event) {
        this.event = event;
    }
}
