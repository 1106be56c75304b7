/*
 * Holds a date split into month, day and week, with an isTitle flag. An entry can also carry a
 * time and content, and every entry has a settable lineHeight that starts at 0.
 */
package com.brirebex.smarthome.base.entity;

public class SensorDeviceLogInfo {

    public boolean isTitle;
    public String month;
    public String day;
    public String week;
    public String time;
    public String content;
    public int lineHeight = 0;

    public SensorDeviceLogInfo(boolean isTitle, String month, String day, String week, String time, String content) {
        this.isTitle = isTitle;
        this.month = month;
        this.day = day;
        this.week = week;
        this.time = time;
        this.content = content;
    }

    /**
     * The four-argument form leaves time and content null and keeps lineHeight at 0.
     */
    public SensorDeviceLogInfo(boolean isTitle, String month, String day, String week) {
        this.isTitle = isTitle;
        this.month = month;
        this.day = day;
        this.week = week;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }
}
