/*
 * Wraps only a token; the field is private, so it is set through the constructor and read here
 * only by toString.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceCustomerbindlistRequest {

    private String token;

    public DeviceCustomerbindlistRequest(){}

    public DeviceCustomerbindlistRequest(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "DeviceCustomerbindlistRequest{" +
                "token='" + token + '\'' +
                '}';
    }
}
