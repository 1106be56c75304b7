package com.brirebex.smarthome.base.entity.http;

/**
 * The text of the QR code the guide screen shows.
 */
public class GetQrcodeResponse extends BaseResponse {
    public String qrcode;
}
