/*
 * Holds the view, device id and device name given at construction, by way of DeviceHolder, and
 * exposes them through package-private getters that the provider factories read.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainContract.View2;

/**
 * The module responsible for satisfying dependencies to the presenter.
 */
public class CurtainPresenterModule extends DeviceHolder<View2> {

    public CurtainPresenterModule(View2 view, long deviceId, String deviceName) {
        super(view, deviceId, deviceName);
    }

    // 输出提供依赖
    View2 getView() {
        return view;
    }

    long getDeviceId() {
        return deviceId;
    }

    String getDeviceName() {
        // The name is read from the inherited deviceKey field.
        return deviceKey;
    }
}
