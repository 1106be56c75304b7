/*
 * Carries a TYSlotPowerCountView, feed id and channel id through BasePresenter;
 * DaggerTYSlotPowerDetailComponent reads its feed id directly and its UUID and view through the
 * detail factories when building a presenter.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.slot.TYSlotPowerCountView;

public class TYSlotPowerDetailModule extends BasePresenter<TYSlotPowerCountView> {

    public TYSlotPowerDetailModule(TYSlotPowerCountView view, long feedId, String channelId) {
        super(view, feedId, channelId);
    }

    TYSlotPowerCountView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
