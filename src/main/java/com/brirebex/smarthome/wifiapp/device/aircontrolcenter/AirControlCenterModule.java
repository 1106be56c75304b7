package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import aircontrol.presenter.AirControlView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

/**
 * Provides the view, feedId and uuid for the air control center presenter.
 */
public class AirControlCenterModule extends BasePresenter<AirControlView> {

    /**
     * Values are kept by BasePresenter; the getters below hand them back unchanged to the
     * generated factories.
     */
    public AirControlCenterModule(AirControlView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    AirControlView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
