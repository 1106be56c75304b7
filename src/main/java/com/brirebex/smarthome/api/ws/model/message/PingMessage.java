/*
 * Builds a ping message whose serialized "code" field mirrors the code of its PING message type.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.google.gson.annotations.SerializedName;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * ping请求到服务器
 */
public class PingMessage extends Message {

    @SerializedName(value = "code")
    public int code;

    public PingMessage() {
        super(MessageType.PING);
        // type is assigned by the super constructor, so code copies the PING type's code here. It
        // stays a plain public field that can be reassigned later.
        code = type.code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof PingMessage;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PingMessage{");
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
