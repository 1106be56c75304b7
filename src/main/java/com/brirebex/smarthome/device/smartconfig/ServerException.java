/*
 * Wraps a server BaseResponse as a checked exception whose message is "code:msg", or "unknown"
 * when the response is null.
 */
package com.brirebex.smarthome.device.smartconfig;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

public class ServerException extends Exception {

    public BaseResponse baseResponse;

    public ServerException(BaseResponse baseResponse) {
        super(baseResponse == null ? "unknown" : baseResponse.code + ":" + baseResponse.msg);
        this.baseResponse = baseResponse;
    }

}
