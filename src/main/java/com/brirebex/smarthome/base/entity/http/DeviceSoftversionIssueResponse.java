/*
 * Response to a firmware issue request, carrying the device serial and a numeric feedid; toString
 * prints these along with the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceSoftversionIssueResponse extends BaseResponse {

    public String serial;

    public long feedid;

    @Override
    public String toString() {
        return "DeviceSoftversionIssueResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", serial='" + serial + '\'' +
                ", feedid=" + feedid +
                '}';
    }
}
