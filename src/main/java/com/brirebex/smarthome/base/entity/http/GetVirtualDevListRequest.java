/*
 * Request for the virtual devices under one base deviceid; both deviceid and token are set by the
 * constructor.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取虚拟设备列表
 */

public class GetVirtualDevListRequest {

    public String deviceid;//红外底座ID
    public String token;

    public GetVirtualDevListRequest(String deviceid, String token) {
        this.deviceid = deviceid;
        this.token = token;
    }
}
