/*
 * Holds the view, device id and device key given to its constructor, stored by the DeviceHolder
 * superclass, and exposes them through package-level getters that the factories in this package
 * read.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class ControlCenterZigbeeModule extends DeviceHolder<ControlCenterZigbeeContract.View> {

    public ControlCenterZigbeeModule(ControlCenterZigbeeContract.View view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    ControlCenterZigbeeContract.View getView() {
        return view;
    }

    long getDeviceId() {
        return deviceId;
    }

    String getDeviceKey() {
        return deviceKey;
    }
}
