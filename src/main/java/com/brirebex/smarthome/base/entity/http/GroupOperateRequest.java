/*
 * Carries a group id together with the list of device ids for a group operation.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.ArrayList;

public class GroupOperateRequest {

    private String gid;

    private ArrayList<String> dids;

    public GroupOperateRequest(String gid, ArrayList<String> dids) {
        this.gid = gid;
        this.dids = dids;
    }
}
