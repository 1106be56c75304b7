/*
 * Holds the view, feedId and uuid given by SuperSwitchFragment.initInject and returns them for the
 * component's presenter creation.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import superswitch.SuperSwitchView;

class SuperSwitchModule extends BasePresenter<SuperSwitchView> {

    SuperSwitchModule(SuperSwitchView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SuperSwitchView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
