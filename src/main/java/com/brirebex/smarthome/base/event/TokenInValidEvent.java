/*
 * Carries the server BaseResponse tied to the token expiry so handlers can inspect its fields, and
 * toString embeds that response for logging.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

/**
 * token过期事件
 */
public class TokenInValidEvent {

    public BaseResponse baseResponse;

    public TokenInValidEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    @Override
    public String toString() {
        return "TokenInValidEvent{" +
                "baseResponse=" + baseResponse +
                '}';
    }
}
