/*
 * Delivers the detailed configuration of a peephole device as one BrivaroDeviceDetail object
 * attached to the user name.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;

/**
 * 关于猫眼的配置详细信息
 */
public class GetDeviceInfoEvent extends BaseEvent {

    public BrivaroDeviceDetail deviceDetail;

    public GetDeviceInfoEvent() {
    }

    public GetDeviceInfoEvent(String userName, BrivaroDeviceDetail deviceDetail) {
        super(userName);
        this.deviceDetail = deviceDetail;
    }

    /**
     * The detail is rendered through its own toString, so the log text depends on that class.
     */
    @Override
    public String toString() {
        return "BrivaroGetDeviceInfoEvent{" +
                "userName='" + userName + '\'' +
                ", deviceDetail=" + deviceDetail +
                '}';
    }
}
