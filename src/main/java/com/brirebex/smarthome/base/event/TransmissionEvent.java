/*
 * Event payload wrapping one Message from the api model package so it can be passed on to
 * receivers.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.api.ws.model.Message;

public class TransmissionEvent {
    public Message message;

    public TransmissionEvent(Message message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "TransmissionEvent{" +
                "message=" + message +
                '}';
    }
}
