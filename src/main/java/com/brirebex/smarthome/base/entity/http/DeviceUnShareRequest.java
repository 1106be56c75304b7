/*
 * Request that removes sharing of one device from a list of phone numbers. Both fields are
 * private, and the plain getters and setters store and return the list reference exactly as given.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceUnShareRequest {

    private String deviceid;
    private List<String> phonelist;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public List<String> getPhonelist() {
        return phonelist;
    }

    public void setPhonelist(List<String> phonelist) {
        this.phonelist = phonelist;
    }
}
