/*
 * Holds the view, feed id and uuid for one water cleaner screen. It exposes them through
 * package-private getters that the component and its provider classes read.
 */
package com.brirebex.smarthome.wifiapp.device.watercleaner;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import purifier.WaterCleanerView;

public class WaterCleanerModule extends BasePresenter<WaterCleanerView> {
    public WaterCleanerModule(WaterCleanerView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    WaterCleanerView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
