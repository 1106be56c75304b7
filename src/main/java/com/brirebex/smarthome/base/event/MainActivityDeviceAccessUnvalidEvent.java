/*
 * Carries the uuids of devices that have lost access and turns them into a user-facing message,
 * resolving each uuid to a device name through the shared AppDevicesPresenter instance.
 */
package com.brirebex.smarthome.base.event;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 主界面中判断的设备已经没有权限的事件.
 */
public class MainActivityDeviceAccessUnvalidEvent {

    public Set<String> finishActivityUuidSet;

    public MainActivityDeviceAccessUnvalidEvent(Set<String> finishActivityUuidSet) {
        this.finishActivityUuidSet = finishActivityUuidSet;
    }

    @Override
    public String toString() {
        return "MainActDeviceAccessUnVaildEvent{" +
                "finishActUUIDSet=" + finishActivityUuidSet +
                '}';
    }

    /**
     * Returns null when the set is null, empty, or holds only empty uuids. Otherwise it lists one
     * entry per non-empty uuid in set iteration order. For example, iterating a then b, with only
     * a known as Lamp, gives 设备[Lamp, b]授权过期或者暂时失效.
     */
    public String buildUnvalidMessage() {

        String message = null;

        if (finishActivityUuidSet != null
                && !finishActivityUuidSet.isEmpty()) {

            List<String> deviceNames = new ArrayList<>();
            {
                for (String uuid :
                        finishActivityUuidSet) {

                    if (!TextUtils.isEmpty(uuid)) {

                        DeviceUUIDInfo deviceInfo = AppDevicesPresenter.getInstance()
                                .findDeviceByUuid(uuid);

                        // A uuid the presenter can't resolve is listed as the raw uuid.
                        if (deviceInfo == null) {
                            deviceNames.add(uuid);
                        } else {
                            String deviceName = deviceInfo.deviceInfo.deviceName();
                            // A known device with an empty name also falls back to its uuid, so
                            // every entry still shows.
                            deviceName = TextUtils.isEmpty(deviceName)
                                    ? uuid : deviceName;
                            deviceNames.add(deviceName);
                        }
                    }
                }
            }

            if (!deviceNames.isEmpty()) {
                message = "设备" + deviceNames + "授权过期或者暂时失效";
            }
        }

        return message;
    }
}
