/*
 * Carries an authentication result whose status is one of three int constants, starting at
 * STATUS_AUTH until a caller assigns another value.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * 认证结果
 */
public class AuthRetMessage extends Message {
    public static final int STATUS_AUTH = 0;//认证中
    public static final int STATUS_OK = 1;//认证成功
    public static final int STATUS_FAILED = 2;//认证失败
    public int status = STATUS_AUTH;

    public AuthRetMessage() {
        super(MessageType.AUTH_REQUEST);
    }

    /**
     * Equality ignores status and all inherited state, so any two instances are equal. The
     * constant hash code keeps this consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AuthRetMessage;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        // The output holds no field values, so status does not appear in logs.
        final StringBuilder sb = new StringBuilder("RegisteredResponse{");
        sb.append('}');
        return sb.toString();
    }
}
