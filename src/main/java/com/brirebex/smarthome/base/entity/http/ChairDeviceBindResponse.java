package com.brirebex.smarthome.base.entity.http;

/**
 * The answer to binding a chair device; only its code and msg are read.
 */
public class ChairDeviceBindResponse extends BaseResponse {
}
