/*
 * Parses a response whose resultlist is a plain array of name strings.
 */
package com.brirebex.smarthome.base.entity.http;

public class OfflineNamesResponse extends BaseResponse {


    public String[] resultlist;

    @Override
    public String toString() {
        return "DeviceCustomerbindlistResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }
}
