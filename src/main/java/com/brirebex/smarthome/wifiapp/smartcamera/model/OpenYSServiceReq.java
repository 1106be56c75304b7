package com.brirebex.smarthome.wifiapp.smartcamera.model;

/**
 * Ezviz transfer request that opens the Ezviz service for a phone with the SMS code sent to it
 * (see OpenYSServiceSmsCodeReq).
 */
public class OpenYSServiceReq {
    public String method = "openYSService";
    public Params params = new Params();

    public static class Params {
        public String phone;
        public String smsCode;
    }
}
