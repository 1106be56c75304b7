/*
 * Module that hands the injector the view, feed id and UUID given to its constructor, reading them
 * back from fields inherited from BasePresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import deviceview.DeviceStreamView;

class SensorTempChartModule extends BasePresenter<DeviceStreamView> {

    SensorTempChartModule(DeviceStreamView deviceSwitchView, long feedId, String UUID) {
        super(deviceSwitchView, feedId, UUID);
    }

    /**
     * provideView and provideUUID are read through factory helpers that reject null; provideFeedId
     * returns a primitive and is read directly.
     */
    DeviceStreamView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
