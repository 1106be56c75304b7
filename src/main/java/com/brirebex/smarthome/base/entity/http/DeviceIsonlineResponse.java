/*
 * Maps an online-status reply; state arrives as a String, so it is matched against the three
 * STATE_ String constants rather than numbers, and null matches none of them.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceIsonlineResponse extends BaseResponse {

    public static final String STATE_ONLINE = "1";// 在线
    public static final String STATE_OFFLINE = "0";// 不在线
    public static final String STATE_ILLEGAL = "2";// 非法请求

    public String state;// 0:不在线, 1:在线,2:非法请求

    @Override
    public String toString() {
        return "DeviceIsonlineResponse{" +
                "state='" + state + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
