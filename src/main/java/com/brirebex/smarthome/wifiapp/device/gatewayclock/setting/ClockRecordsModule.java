/*
 * Holds the view, feed id and UUID passed to its BasePresenter superclass and exposes them through
 * provide methods that the generated factories and component read.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import devicecontrol3.ClockRecordsView;

class ClockRecordsModule extends BasePresenter<ClockRecordsView> {

    ClockRecordsModule(ClockRecordsView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    ClockRecordsView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
