/*
 * Event payload for an area rename or count change, holding name, url and count, all three as
 * strings.
 */
package com.brirebex.smarthome.base.event;

/**
 * 更改区域名称和个数
 */
public class AreaChangeContentEvent {
    public String name;
    public String url;
    public String num;

    public AreaChangeContentEvent(String name, String url, String num) {
        this.name = name;
        this.url = url;
        this.num = num;
    }
}
