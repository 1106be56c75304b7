/*
 * Holds the fragment as the view together with its feed id and UUID, which BasePresenter stores,
 * and hands these three values to the component and its providers.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.device.listener.DeviceEventListener;

class SensorGasLELModule extends BasePresenter<DeviceEventListener> {

    SensorGasLELModule(DeviceEventListener view, long mFeedId, String mUUID) {
        super(view, mFeedId, mUUID);
    }

    DeviceEventListener getView() {
        return mView;
    }

    String provideUUID() {
        return mUUID;
    }

    long provideFeedId() {
        return mFeedId;
    }

}
