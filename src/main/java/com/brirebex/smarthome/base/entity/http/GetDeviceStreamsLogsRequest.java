/*
 * Carries a paged query for a device's stream logs; every value, including the page number and
 * size, is passed as a String.
 */
package com.brirebex.smarthome.base.entity.http;

public class GetDeviceStreamsLogsRequest {

    public String feedid;
    public String token;
    public String time;
    public String pageno;
    public String pagesize;


    public GetDeviceStreamsLogsRequest(String feedid, String token, String time, String pageno, String pagesize) {
        this.feedid = feedid;
        this.token = token;
        this.time = time;
        this.pageno = pageno;
        this.pagesize = pagesize;
    }

    /**
     * Same as the five-argument constructor, except that time stays null.
     */
    public GetDeviceStreamsLogsRequest(String feedid, String token, String pageno, String pagesize) {
        this.feedid = feedid;
        this.token = token;
        this.pageno = pageno;
        this.pagesize = pagesize;
    }
}
