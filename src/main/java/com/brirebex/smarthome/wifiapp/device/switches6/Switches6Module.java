/*
 * Keeps the view, feed id and uuid through BasePresenter's constructor and returns them unchanged
 * to the component and the providers that build the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import mvp.status.StatusView;

class Switches6Module extends BasePresenter<StatusView> {

    Switches6Module(StatusView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    StatusView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }


}
