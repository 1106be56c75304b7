/*
 * Holds a ContractView, a feed id and a uuid through BasePresenter and exposes them through
 * package-private getters. getView and provideUUID are read by the two ViewModule factories.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

/**
 * Same shape as VelleDexPresenterModule, but typed to VelleDexContract.ContractView.
 */
public class VelleDexViewModule extends BasePresenter<VelleDexContract.ContractView> {

    public VelleDexViewModule(VelleDexContract.ContractView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    VelleDexContract.ContractView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
