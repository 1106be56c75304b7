/*
 * Carries a page of alarm messages with the offset, limit and max values that describe the page,
 * plus the user name.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroAlarmMessage;

import java.util.List;

/**
 * 获取告警消息列表
 */
public class GetAlarmMessageListEvent extends BaseEvent {

    public int offset;
    public int limit;
    public int max;
    /**
     * May hold fewer entries than limit; toString prints the whole list, so large pages make long
     * log lines.
     */
    public List<BrivaroAlarmMessage> alarms;

    public GetAlarmMessageListEvent() {
    }

    public GetAlarmMessageListEvent(String userName, int offset, int limit, int max, List<BrivaroAlarmMessage> alarms) {
        super(userName);
        this.offset = offset;
        this.limit = limit;
        this.max = max;
        this.alarms = alarms;
    }

    @Override
    public String toString() {
        return "BrivaroGetAlarmMessageListEvent{" +
                "userName='" + userName + '\'' +
                ", offset=" + offset +
                ", limit=" + limit +
                ", max=" + max +
                ", alarms=" + alarms +
                '}';
    }
}
