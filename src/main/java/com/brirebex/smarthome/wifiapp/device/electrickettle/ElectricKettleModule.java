/*
 * Carries the view, feed id and uuid passed to the constructor, and the provide methods return the
 * inherited fields that hold them to ElectricKettleComponent and its two null-checking factories.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import app.kettle.KettleView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class ElectricKettleModule extends BasePresenter<KettleView> {
    public ElectricKettleModule(KettleView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }


    KettleView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
