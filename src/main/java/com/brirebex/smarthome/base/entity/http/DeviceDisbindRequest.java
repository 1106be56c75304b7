/*
 * Holds the id of the device to unbind; the no-arg constructor leaves it null and the other stores
 * the given id.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceDisbindRequest {

    public String deviceId;

    public DeviceDisbindRequest() {
    }

    public DeviceDisbindRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DeviceDisbindRequest{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }
}
