/*
 * Keeps the view, feed id and UUID passed to the constructor, stored by BasePresenter, and hands
 * them to the component that builds the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import rb.SensorPmView;

public class SensorPmModule extends BasePresenter<SensorPmView> {

    public SensorPmModule(SensorPmView view, long feedId, String UUID) {
        super(view, feedId, UUID);
    }

    SensorPmView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
