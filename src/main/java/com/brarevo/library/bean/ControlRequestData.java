/*
 * Carries four request values (Dev_type, Token, feed_id and upData) through public fields and
 * matching accessors, with toString printing all four.
 */
package com.brarevo.library.bean;

public class ControlRequestData {
    public String Dev_type;
    public String Token;
    public long feed_id;
    public String upData;

    public String getDev_type() {
        return Dev_type;
    }

    public long getFeed_id() {
        return feed_id;
    }

    public String getToken() {
        return Token;
    }

    public String getUpData() {
        return upData;
    }

    public void setDev_type(String dev_type) {
        // The parameter differs from the field only in letter case, and Java names are
        // case-sensitive, so this assignment writes the field without needing this.
        Dev_type = dev_type;
    }

    public void setFeed_id(long feed_id) {
        this.feed_id = feed_id;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUpData(String upData) {
        this.upData = upData;
    }

    @Override
    public String toString() {
        return "ControlRequestData{" +
                "Dev_type='" + Dev_type + '\'' +
                ", Token='" + Token + '\'' +
                ", feed_id=" + feed_id +
                ", upData='" + upData + '\'' +
                '}';
    }
}
