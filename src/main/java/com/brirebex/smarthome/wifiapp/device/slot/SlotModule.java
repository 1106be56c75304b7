/*
 * Passes the view, feed id and uuid to BasePresenter and exposes its mView, mFeedId and mUUID
 * through package-private accessors. SlotComponent and the slot factories read these accessors.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import app.device.slot.SlotView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SlotModule extends BasePresenter<SlotView> {

    public SlotModule(SlotView view, long feedId, String uuid) {
        super(view,feedId,uuid);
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
