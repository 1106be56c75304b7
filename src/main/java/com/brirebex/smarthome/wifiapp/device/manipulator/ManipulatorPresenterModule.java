/*
 * Keeps the view, feed id and uuid given at construction in the base class and exposes them
 * package-privately, so only this package's providers and injector read them.
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.manipulator.VelleDexView;

public class ManipulatorPresenterModule extends BasePresenter<VelleDexView> {

    public ManipulatorPresenterModule(VelleDexView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    VelleDexView provideView() {
        return mView;
    }
    long provideFeedId() {
        return mFeedId;
    }
    String provideUUID() {
        return mUUID;
    }
}
