/*
 * Holds one timer row for display: the underlying TimerInfo, whether it is enabled, its hour and
 * minute, and prepared time, week and value texts.
 */
package com.brirebex.smarthome.device.uuida;

import timer.TimerInfo;

/**
 * @desc 描述 设备定时器设置条目
 */
public class DeviceSetTimerItemInfo {

    /**
     * 定时信息
     */
    public TimerInfo info;
    /**
     * 是否开启
     */
    public boolean isOpen;

    /**
     * 时
     */
    public int hourOfDay;

    /**
     * Minute of the hour, read together with hourOfDay.
     */
    public int minute;

    /**
     * 时间文字显示
     */
    public String timeStr;
    /**
     * 星期文字显示
     */
    public String weekStr;
    /**
     * 时间点value文字显示
     */
    public String steamIdValueStr;

    public DeviceSetTimerItemInfo(TimerInfo info, boolean isOpen, int hourOfDay, int minute, String timeStr, String weekStr, String steamIdValueStr) {
        this.info = info;
        this.isOpen = isOpen;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.timeStr = timeStr;
        this.weekStr = weekStr;
        this.steamIdValueStr = steamIdValueStr;
    }

    /**
     * Logs only the display texts and the enabled flag, printed as use; info, hourOfDay and minute
     * are omitted.
     */
    @Override
    public String toString() {
        return "DeviceSetTimerItemInfo{" +
                "timeStr='" + timeStr + '\'' +
                ", weekStr='" + weekStr + '\'' +
                ", steamIdValueStr='" + steamIdValueStr + '\'' +
                ", use=" + isOpen +'}';
    }
}
