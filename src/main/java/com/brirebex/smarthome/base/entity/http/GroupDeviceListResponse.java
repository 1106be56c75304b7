/*
 * Parses a group's device list as plain strings; toString labels the list as result.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.ArrayList;

public class GroupDeviceListResponse extends BaseResponse {


    public ArrayList<String> resultlist;

    @Override
    public String toString() {
        return "GroupDeviceListResponse{" +
                "result=" + resultlist +
                '}';
    }
}
