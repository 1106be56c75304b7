/*
 * Holds the view, feed id and UUID given to the inherited BasePresenter constructor, and hands
 * them back through package-private provide methods that the factories call.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.shutter.RollerShuttersView;

public class RollerShuttersModule extends BasePresenter<RollerShuttersView> {

    public RollerShuttersModule(RollerShuttersView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    RollerShuttersView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
