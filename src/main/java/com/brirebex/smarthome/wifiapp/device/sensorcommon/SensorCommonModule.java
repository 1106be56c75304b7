package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import app.device.component.DeviceComponent;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

/**
 * A module to wrap the UI and Uuid so they can be injected into our {@link SensorCommonPresenter}.
 */
class SensorCommonModule extends BasePresenter<DeviceComponent> {


    /**
     * The third argument fills the same base class slot that the air box module fills with its
     * uuid.
     */
    SensorCommonModule(DeviceComponent view, long feedId, String state) {
        super(view, feedId, state);
    }

    DeviceComponent getView() {
        return mView;
    }

    String provideUUID() {
        return mUUID;
    }

    long provideFeedId() {
        return mFeedId;
    }
}
