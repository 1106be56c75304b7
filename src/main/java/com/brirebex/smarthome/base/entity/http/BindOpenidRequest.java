/*
 * Carries a token, an openid and a type string; there is no no-arg constructor, so all three are
 * given at creation.
 */
package com.brirebex.smarthome.base.entity.http;

public class BindOpenidRequest {


    public String token;


    public String openid;

    public String type;

    public BindOpenidRequest(String token, String openid, String type) {
        this.token = token;
        this.openid = openid;
        this.type = type;
    }
}
