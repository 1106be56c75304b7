package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

/**
 * Reuses BasePresenter's view, feed id and UUID as its provided values. The view type is
 * TimeFormatter.VelleDexView.
 */
public class VelleDexActivityModule extends BasePresenter<TimeFormatter.VelleDexView> {

    public VelleDexActivityModule(TimeFormatter.VelleDexView view, long feedId, String UUID) {
        super(view, feedId, UUID);
    }


    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

    TimeFormatter.VelleDexView getView() {
        return mView;
    }
}
