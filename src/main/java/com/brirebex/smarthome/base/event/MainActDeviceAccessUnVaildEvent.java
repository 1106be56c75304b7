/*
 * Event payload listing device ids whose authorization has expired or lapsed. getShowString builds
 * the message shown to the user by resolving each id to a device name through AppDevicesPresenter.
 */
package com.brirebex.smarthome.base.event;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p> 设备授权过期或失效的通知 </p>
 */
public class MainActDeviceAccessUnVaildEvent {
    public Set<String> finishActUUIDSet;

    public MainActDeviceAccessUnVaildEvent(Set<String> finishActUUIDSet) {
        this.finishActUUIDSet = finishActUUIDSet;
    }

    /**
     * <p> 那么,通过该方法就返回得到的串直接显示出来就行了</p>
     */
    public String getShowString() {
        // Returns null for a null or empty set, and also when every entry is null or empty.
        // Example: for the set {"", "A", "B"}, where A is found with the name Kitchen and B is not
        // found, the result is 设备[Kitchen, B]授权过期或者暂时失效; the brackets come from List.toString and
        // the order follows set iteration.
        if (finishActUUIDSet != null && !finishActUUIDSet.isEmpty()) {
            List<String> deviceIdStringList = new ArrayList<>();
            for (String deviceId:finishActUUIDSet) {
                if (TextUtils.isEmpty(deviceId)) {
                    continue;
                }

                // A device that is found but has no name falls back to its raw id, so each
                // non-empty id adds exactly one entry.
                DeviceUUIDInfo device = AppDevicesPresenter.getInstance().getDeviceByAddress(deviceId);
                if (device == null) {
                    deviceIdStringList.add(deviceId);
                } else {
                    // 优先显示设备昵称
                    String deviceName = device.deviceName();
                    if (!TextUtils.isEmpty(deviceName)) {
                        deviceId = deviceName;
                    }
                    deviceIdStringList.add(deviceId);
                }
            }
            if (deviceIdStringList.isEmpty()) {
                return null;
            } else {
                return "设备" + deviceIdStringList + "授权过期或者暂时失效";
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "MainActDeviceAccessUnVaildEvent{" +
                "finishActUUIDSet=" + finishActUUIDSet +
                '}';
    }
}
