/*
 * Builds the client's authentication request carrying a token, and its code field is filled from
 * the AUTH message type when the message is constructed.
 */
package com.brirebex.smarthome.api.ws.model.message;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * 请求认证
 */
public class AuthMessage extends Message {

    /**
     * Written to JSON under the key "code", and the constructor sets it from type.code, so callers
     * need not set it.
     */
    @SerializedName("code")
    @NonNull
    private int requestCode;//请求码

    @SerializedName("token")
    @NonNull
    public final String authToken;

    public AuthMessage(@NonNull String authToken) {
        super(MessageType.AUTH);
        this.authToken = authToken;
        setRequestCode(type.code);
    }

    /**
     * Two auth messages are equal when their tokens match, regardless of type or code, and
     * hashCode uses the token alone to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthMessage)) return false;

        AuthMessage that = (AuthMessage) o;

        return authToken.equals(that.authToken);

    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "message='" + authToken + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {
        return authToken.hashCode();
    }

    public void setRequestCode(@NonNull int requestCode) {
        this.requestCode = requestCode;
    }
}
