package com.brirebex.smarthome.wifiapp.device.velledex;

import app.velledex.VelleDexView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

/**
 * Module that keeps the VelleDexView, feed id and uuid passed in by the caller and hands them to
 * the generated provider classes in this package.
 */
public class VelleDexPresenterModule extends BasePresenter<VelleDexView> {

    public VelleDexPresenterModule(VelleDexView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    /**
     * Package-private so the factories in this package can read it. It returns the view exactly as
     * it was stored.
     */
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
