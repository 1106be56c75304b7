/*
 * Event payload for a device rename that also writes the new name into the app's cached device
 * record when the event is constructed.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

/**
 * 设备被改名以后的通知
 */
public class DeviceRenameEvent {
    public String deviceId;
    public String deviceName;

    public DeviceRenameEvent(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;

        // 同步更新缓存中设备的名字
        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(deviceId);
        if (device != null) {
            device.deviceName = deviceName;
        }
    }

    @Override
    public String toString() {
        return "DeviceRenameEvent{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }

}
