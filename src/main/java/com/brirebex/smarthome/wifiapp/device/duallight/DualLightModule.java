/*
 * Holds the view, feed id and uuid passed to its constructor and exposes them, through the
 * BasePresenter fields, to the component's providers.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import music.pad.VelleDexView;

public class DualLightModule extends BasePresenter<VelleDexView> {

    public DualLightModule(VelleDexView velleDexView, long feedId, String uuid) {
        super(velleDexView, feedId, uuid);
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
