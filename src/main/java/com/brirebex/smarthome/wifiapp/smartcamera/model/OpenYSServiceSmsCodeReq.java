package com.brirebex.smarthome.wifiapp.smartcamera.model;

/**
 * Ezviz transfer request that sends the SMS code for opening the Ezviz service to a phone.
 */
public class OpenYSServiceSmsCodeReq {
    public String method = "openYSServiceSmsCode";
    public Params params = new Params();

    public static class Params {
        public String phone;
    }
}
