/*
 * Holds the view, device id and device name given at construction and exposes them to the provider
 * factories; getName returns the inherited deviceKey field.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class SensorTempPresenterModule extends DeviceHolder<SensorTempContract.LogsView> {

    SensorTempPresenterModule(SensorTempContract.LogsView mView, long mDeviceId, String mDeviceName) {
        super(mView, mDeviceId, mDeviceName);
    }

    SensorTempContract.LogsView getView() {
        return view;
    }

    long getId() {
        return deviceId;
    }

    String getName() {
        return deviceKey;
    }

}
