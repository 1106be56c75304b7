/*
 * Paged request for the timer execution results of one device; pagenum and pagesize pick the page,
 * and toString prints all three fields.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceTimeExecuteResultRequest {
    public long feedid;
    public int pagenum;
    public int pagesize;

    @Override
    public String toString() {
        return "DeviceTimeExecuteResultRequest{" +
                "feedid=" + feedid +
                ", pagenum=" + pagenum +
                ", pagesize=" + pagesize +
                '}';
    }
}
