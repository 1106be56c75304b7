/*
 * Mutable holder with public fields, no behavior and no validation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

public class ApiResult {

    /**
     * 返回的状态码
     */
    public int code;

    /**
     * 返回的消息说明
     */
    public String msg;
}
