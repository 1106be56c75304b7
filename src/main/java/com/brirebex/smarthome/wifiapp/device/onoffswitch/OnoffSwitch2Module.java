/*
 * Holds the two-circuit page's view, feed id and UUID through its BasePresenter superclass and
 * returns each one from a provide method. Factories such as the view factory read these methods.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import app.switches.view.SwitchLinkView;

/**
 * 提供开关2回路页面的 view、feedId 和 UUID
 */
class OnoffSwitch2Module extends BasePresenter<SwitchLinkView> {

   OnoffSwitch2Module(SwitchLinkView view, long feedId, String UUID) {
        super(view, feedId, UUID);
    }

    SwitchLinkView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
