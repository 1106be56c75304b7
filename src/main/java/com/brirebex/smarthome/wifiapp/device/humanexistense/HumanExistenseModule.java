/*
 * Carries feedId, uuid and view for one screen, read back from inherited BasePresenter fields by
 * ActivityComponent, UuidProvider and ViewProvider.
 */
package com.brirebex.smarthome.wifiapp.device.humanexistense;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import evrelor.VelleDexView;

public class HumanExistenseModule extends BasePresenter<VelleDexView> {

    public HumanExistenseModule(VelleDexView mView, long feedId, String uuid) {
        super(mView, feedId, uuid);
    }

    String provideUUID() {
        return mUUID;
    }

    long provideFeedId() {
        return mFeedId;
    }

    VelleDexView getView() {
        return mView;
    }
}
