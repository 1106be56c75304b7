package com.brirebex.smarthome.wifiapp.device.lyjnew;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import quanoto.MusicPadView;

/**
 * Keeps the view, feed id and uuid it was given and hands them back unchanged to the injector.
 */
public class LyjPresenterModule extends BasePresenter<MusicPadView> {

    public LyjPresenterModule(MusicPadView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    MusicPadView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
