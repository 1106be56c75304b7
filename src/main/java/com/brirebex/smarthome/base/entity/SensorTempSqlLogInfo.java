/*
 * Holds a feed id, a long time value and content text; toString prints all three and puts the
 * numeric time in quotes like the strings, e.g. time='1000'.
 */
package com.brirebex.smarthome.base.entity;

public class SensorTempSqlLogInfo{

    public String feedid;
    public long time;
    public String content;

    public SensorTempSqlLogInfo(String feedid, long time, String content) {
        this.feedid = feedid;
        this.time = time;
        this.content = content;
    }

    @Override
    public String toString() {
        return "SensorTempSqlLogInfo{" +
                "feedid='" + feedid + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
