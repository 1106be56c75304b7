/*
 * Carries the view, feed id and uuid passed to the BasePresenter constructor, and returns the
 * inherited mView, mFeedId and mUUID through package-level accessors for the component and
 * factories.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import dalrodor.VelleDexView;

public class NewAirControlModule extends BasePresenter<VelleDexView> {

    public NewAirControlModule(VelleDexView activity, long feedId, String uuid) {
        super(activity, feedId, uuid);
    }

    VelleDexView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
