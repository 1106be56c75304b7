/*
 * Returns the user's list of peephole devices; the list is kept by reference as passed to the
 * constructor and stays null when the no-argument constructor is used.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;

import java.util.List;

/**
 * 返回猫眼列表
 */
public class GetDeviceListEvent extends BaseEvent {

    public List<BrivaroDevice> devices;

    public GetDeviceListEvent() {
    }

    public GetDeviceListEvent(String userName, List<BrivaroDevice> devices) {
        super(userName);
        this.devices = devices;
    }

    @Override
    public String toString() {
        return "BrivaroGetDeviceListEvent{" +
                "userName='" + userName + '\'' +
                ", devices=" + devices +
                '}';
    }
}
