/*
 * Wraps an error response string as a message of type ERROR, with equality, hashing and the
 * accessor all based on that string.
 */
package com.brirebex.smarthome.api.ws.model.message;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * 错误消息
 *
 */
public class ErrorMessage extends Message {
    @NonNull
    private final String response;

    public ErrorMessage(@NonNull String response) {
        super(MessageType.ERROR);
        this.response = response;
    }

    /**
     * The type is compared before the text, so two errors are equal only when both type and
     * response match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorMessage)) return false;
        if (!super.equals(o)) return false;

        ErrorMessage that = (ErrorMessage) o;

        return response.equals(that.response);

    }

    /**
     * Combines the type hash and the response hash with a factor of 31, consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + response.hashCode();
        return result;
    }

    /**
     * Prints the response and then the base class's string.
     */
    @Override
    public String toString() {
        return "ErrorResponse{" +
                "message='" + response + '\'' +
                "} " + super.toString();
    }

    @NonNull
    public String response() {
        return response;
    }
}
