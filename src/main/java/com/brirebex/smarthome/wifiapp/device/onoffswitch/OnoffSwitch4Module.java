/*
 * Holds the four-circuit page's view, feed id and UUID through BasePresenter and returns each from
 * a provide method. The UUID and view factories read these methods and reject nulls.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.switches.view.SwitchDetailView;

/**
 * 提供开关4回路页面的 view、feedId 和 UUID
 */
class OnoffSwitch4Module extends BasePresenter<SwitchDetailView> {

    OnoffSwitch4Module(SwitchDetailView view, long feedId, String UUID) {
        super(view, feedId, UUID);
    }

    SwitchDetailView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
