/*
 * Bundles the five string values sent to bind a device: feed id, token, device id, access key and
 * device name. The no-arg constructor leaves every field null, so they can be set one by one.
 */
package com.brirebex.smarthome.base.entity.http;

public class BindDeviceRequest {

    public String feed_id;

    public String token;

    public String device_id;

    public String access_key;

    public String device_name;

    public BindDeviceRequest() {
    }

    /**
     * Each argument goes straight to the field of the same name.
     */
    public BindDeviceRequest(String feed_id, String token, String device_id, String access_key, String device_name) {
        this.feed_id = feed_id;
        this.token = token;
        this.device_id = device_id;
        this.access_key = access_key;
        this.device_name = device_name;
    }

    @Override
    public String toString() {
        return "BindDeviceRequest{" +
                "feed_id='" + feed_id + '\'' +
                ", token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", access_key='" + access_key + '\'' +
                ", device_name='" + device_name + '\'' +
                '}';
    }
}
