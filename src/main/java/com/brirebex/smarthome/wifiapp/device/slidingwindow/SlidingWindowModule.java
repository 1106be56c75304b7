/*
 * Holds the view, feed id and uuid through its base class. It exposes them to the component's
 * factories, which read them when building the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import contract.SlidingWindowView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SlidingWindowModule extends BasePresenter<SlidingWindowView> {
    public SlidingWindowModule(SlidingWindowView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SlidingWindowView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
