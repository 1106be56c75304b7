/*
 * Request for all key data of one virtual device, identified by vrdeviceid and sent with the
 * token.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取虚拟设备所有该按键
 */

public class GetVirDevKeyDataListRequest {
    public String token;
    public String vrdeviceid;//虚拟设备ID
}
