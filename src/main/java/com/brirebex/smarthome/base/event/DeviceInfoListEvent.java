/*
 * Carries a user name together with that user's device list. The two-argument constructor stores
 * the list reference as given, so later changes to the caller's list show through.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

/**
 * 新的设备列表。
 */
public class DeviceInfoListEvent {

    /**
     * 用户名
     */
    public String userName;

    /**
     * 用户名对应的设备列表
     */
    public List<DeviceUUIDInfo> deviceUUIDInfos;

    /**
     * Leaves both fields null, so callers must assign them before use.
     */
    public DeviceInfoListEvent() {

    }

    public DeviceInfoListEvent(String userName, List<DeviceUUIDInfo> deviceInfos) {
        this.userName = userName;
        this.deviceUUIDInfos = deviceInfos;
    }

    @Override
    public String toString() {
        return "DeviceInfoListEvent{" +
                "userName='" + userName + '\'' +
                ", deviceUUIDInfos=" + deviceUUIDInfos +
                '}';
    }
}
