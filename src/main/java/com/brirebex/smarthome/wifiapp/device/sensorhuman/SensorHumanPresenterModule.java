/*
 * Keeps the view, feed id and uuid for one human sensor screen. It reuses DeviceHolder's deviceId
 * slot for the feed id and its deviceKey slot for the uuid.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class SensorHumanPresenterModule extends DeviceHolder<SensorHumanContracts.ViewContract> {

    SensorHumanPresenterModule(SensorHumanContracts.ViewContract lightView, long feedId, String uuid) {
        super(lightView, feedId, uuid);
    }

    SensorHumanContracts.ViewContract provideView() {
        return view;
    }

    long provideFeedId(){
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }
}
