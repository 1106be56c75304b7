/*
 * Any two PingReplayMessage objects are equal, since the type carries no payload; hashCode is the
 * base message's hash times 31.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * The server's answer to a PingMessage (code 1001); it carries no payload.
 */
public class PingReplayMessage extends Message {

    public PingReplayMessage() {
        super(MessageType.PING_REPLAY);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof PingReplayMessage;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "PingReplayMessage{} " + super.toString();
    }
}
