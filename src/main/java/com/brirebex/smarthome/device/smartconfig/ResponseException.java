/*
 * Wraps a Retrofit Response as a checked exception whose message is "code:message", or "unknown"
 * when the response is null.
 */
package com.brirebex.smarthome.device.smartconfig;

import retrofit2.Response;

public class ResponseException extends Exception {

    public Response response;

    public ResponseException(Response response) {
        super(response == null ? "unknown" : response.code() + ":" + response.message());
        this.response = response;
    }

}
