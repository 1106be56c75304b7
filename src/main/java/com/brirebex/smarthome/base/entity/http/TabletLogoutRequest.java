/*
 * Holds the one token sent with a tablet logout; toString quotes it, so a null token prints as
 * 'null'.
 */
package com.brirebex.smarthome.base.entity.http;

public class TabletLogoutRequest {

    public String token;

    public TabletLogoutRequest(String token) {
        this.token = token;
    }


    @Override
    public String toString() {
        return "TabletLogoutRequest{" +
                "token='" + token + '\'' +
                '}';
    }
}
