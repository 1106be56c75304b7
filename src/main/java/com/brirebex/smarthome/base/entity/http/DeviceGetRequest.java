/*
 * Asks for one device by feed id, kept as a string here though the control requests hold feed_id
 * as a long.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceGetRequest {

    public String feedid;

    public DeviceGetRequest(String feedid) {
        this.feedid = feedid;
    }

    @Override
    public String toString() {
        return "DeviceGetRequest{" +
                "feedid='" + feedid + '\'' +
                '}';
    }
}
