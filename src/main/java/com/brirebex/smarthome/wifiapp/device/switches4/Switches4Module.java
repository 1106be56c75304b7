/*
 * Holds the view, feed id and UUID passed to its base class and exposes them through
 * package-private getters, which the switches4 component and factories read.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.switches.presenter.SwitchView;

/**
 * 4路开关
 */
public class Switches4Module extends BasePresenter<SwitchView> {
    public Switches4Module(SwitchView fragment, long feedId, String uuid) {
        super(fragment, feedId, uuid);
    }

    SwitchView getView(){
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
