/*
 * Wraps a plain text payload as a message of type DATA, with equality, hashing and the accessor
 * all based on that text.
 */
package com.brirebex.smarthome.api.ws.model.message;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * 消息
 *
 */
public class DataMessage extends Message {
    @NonNull
    private final String message;//消息内容

    public DataMessage(@NonNull String message) {
        super(MessageType.DATA);
        this.message = message;
    }

    /**
     * The type is compared before the text, so only DATA messages with identical text are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataMessage)) return false;
        if (!super.equals(o)) return false;

        DataMessage that = (DataMessage) o;

        return message.equals(that.message);

    }

    /**
     * Combines the type hash and the text hash with the usual factor of 31, matching equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    /**
     * The output begins with a comma after the brace, followed by the base class's string.
     */
    @Override
    public String toString() {
        return "DataResponse{" +
                ", message='" + message + '\'' +
                "} " + super.toString();
    }

    @NonNull
    public String message() {
        return message;
    }
}
