/*
 * Carries the id of the group whose device list is requested.
 */
package com.brirebex.smarthome.base.entity.http;

public class GroupDeviceListRequest {

    private String gid;

    public GroupDeviceListRequest(String gid) {
        this.gid = gid;
    }
}
