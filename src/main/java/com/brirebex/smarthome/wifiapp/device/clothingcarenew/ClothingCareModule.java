/*
 * Holds the device view, feed id and uuid through BasePresenter's constructor. Its provide methods
 * return them by reading the inherited mView, mFeedId and mUUID fields.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import wifi.WifiDeviceView;

class ClothingCareModule extends BasePresenter<WifiDeviceView> {

    ClothingCareModule(WifiDeviceView deviceView, long feedId, String uuid) {
        super(deviceView, feedId, uuid);
    }

    WifiDeviceView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
