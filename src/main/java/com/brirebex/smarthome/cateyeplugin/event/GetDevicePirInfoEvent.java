/*
 * Delivers the current capture-alarm settings as a BrivaroDevicePirInfo; SetDevicePirInfoEvent
 * carries the same type, so reading and writing share one settings model.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;

/**
 * 获取抓拍告警设置
 */
public class GetDevicePirInfoEvent extends BaseEvent {

    public BrivaroDevicePirInfo pirInfo;

    public GetDevicePirInfoEvent() {
    }

    public GetDevicePirInfoEvent(String userName, BrivaroDevicePirInfo pirInfo) {
        super(userName);
        this.pirInfo = pirInfo;
    }

    @Override
    public String toString() {
        return "BrivaroGetDevicePirInfoEvent{" +
                "userName='" + userName + '\'' +
                ", pirInfo=" + pirInfo +
                '}';
    }
}
