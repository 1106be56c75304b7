/*
 * Holds four text values (code, msg, serial and feedid) behind plain accessors, with a toString
 * for logging. Every field starts as null and stays null until its setter runs.
 */
package com.brarevo.library.bean;

public class ControlBean {

    private String code;
    private String msg;
    private String serial;
    private String feedid;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSerial() {
        return serial;
    }

    public String getFeedid() {
        return feedid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' rather than
        // being skipped.
        return "ControlBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", serial='" + serial + '\'' +
                ", feedid='" + feedid + '\'' +
                '}';
    }
}
