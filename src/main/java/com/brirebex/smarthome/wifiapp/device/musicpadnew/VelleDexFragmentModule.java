/*
 * Returns BasePresenter's view, feed id and UUID unchanged as the inputs VelleDexActivityComponent
 * builds its presenter from; here the view type is velledex.VelleDexView.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import velledex.VelleDexView;

public class VelleDexFragmentModule extends BasePresenter<VelleDexView> {

    public VelleDexFragmentModule(VelleDexView view, long feedId, String UUID) {
        super(view, feedId, UUID);
    }


    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

    VelleDexView getView() {
        return mView;
    }
}
