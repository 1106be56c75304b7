/*
 * Event payload for an upgrade request with start, end and description strings, all set in the
 * constructor.
 */
package com.brirebex.smarthome.base.event;

/**
 * 请求更新
 */
public class UpgradeEvent {

    public String start;
    public String end;

    public String desc;

    public UpgradeEvent(String start, String end,String desc) {
        this.start = start;
        this.end = end;
        this.desc = desc;
    }

}
