/*
 * Wraps a StatisticsView, feed id and channel id in a BasePresenter and exposes the inherited
 * view, feed id and UUID through package-private methods read by the fragment factories.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.slot.StatisticsView;

public class TYSlotFragmentModule extends BasePresenter<StatisticsView> {

    public TYSlotFragmentModule(StatisticsView view, long feedId, String channelId) {
        super(view, feedId, channelId);
    }

    StatisticsView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
