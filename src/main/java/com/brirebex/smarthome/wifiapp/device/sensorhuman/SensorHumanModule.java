/*
 * Holds the view, feed id and device uuid passed to its BasePresenter constructor, and returns
 * them to SensorHumanComponent when it builds the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import device.commands.AirControlCommands;

class SensorHumanModule extends BasePresenter<AirControlCommands> {
    SensorHumanModule(AirControlCommands view, long mFeedId, String mUUID) {
        super(view, mFeedId, mUUID);
    }

    AirControlCommands getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
