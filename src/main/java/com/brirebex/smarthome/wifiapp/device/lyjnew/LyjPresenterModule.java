/*
 * Keeps the view, feed id and uuid given at construction in the base class, and exposes them
 * package-privately to this package's providers and injector.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import quanoto.VelleDexView;

public class LyjPresenterModule extends BasePresenter<VelleDexView> {

    public LyjPresenterModule(VelleDexView view, long feedId, String uuid) {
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
