/*
 * Carries capture-alarm settings being set, using the same BrivaroDevicePirInfo model that
 * GetDevicePirInfoEvent returns.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;

/**
 * 设置抓拍告警
 */
public class SetDevicePirInfoEvent extends BaseEvent {

    /**
     * Null when built with the no-argument constructor; toString then prints "pirInfo=null".
     */
    public BrivaroDevicePirInfo pirInfo;

    public SetDevicePirInfoEvent() {
    }

    public SetDevicePirInfoEvent(String userName, BrivaroDevicePirInfo pirInfo) {
        super(userName);
        this.pirInfo = pirInfo;
    }

    @Override
    public String toString() {
        return "BrivaroSetDevicePirInfoEvent{" +
                "userName='" + userName + '\'' +
                ", pirInfo=" + pirInfo +
                '}';
    }
}
