/*
 * Exposes the view, feed id and UUID held by BasePresenter through package-private accessors,
 * which the component and its providers read when building the VelleDexPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.tylight;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.stream.LightControlView;

public class TYLightPresenter extends BasePresenter<LightControlView> {

    public TYLightPresenter(LightControlView view, long mFeedId, String mUUID) {
        super(view, mFeedId, mUUID);
    }

    LightControlView requireView() {
        return this.mView;
    }

    long provideFeedId() {
        return this.mFeedId;
    }

    String provideUUID() {
        return this.mUUID;
    }

}
