/*
 * Builds a token request from a code by stamping the current time in milliseconds and a fixed
 * type, then signing the MD5 hex of code, timestamp and type concatenated. For example, code "c"
 * at timestamp 1000 signs "c1000501".
 */
package com.brirebex.smarthome.base.entity.http;

import app.json.Md5Util;

public class GetWXAccessTokenRequest {

    public String code;
    public String timestamp;
    public String type;
    public String sign;

    public GetWXAccessTokenRequest(String code) {
        this.code = code;
        this.timestamp = String.valueOf(System.currentTimeMillis());
        this.type = "501";
        this.sign = Md5Util.md5Hex(code + timestamp + type);
    }

    @Override
    public String toString() {
        return "GetWXAccessTokenRequest{" +
                "code='" + code + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", type='" + type + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
