/*
 * Holds a SlotView, feed id and channel id through BasePresenter and exposes the inherited view,
 * feed id and UUID to TYSlotPowerCountViewFactory and TYSlotPowerCountUuidFactory.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.slot.SlotView;

public class TYSlotPowerCountModule extends BasePresenter<SlotView> {

    public TYSlotPowerCountModule(SlotView view, long feedId, String channelId) {
        super(view, feedId, channelId);
    }

    SlotView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
