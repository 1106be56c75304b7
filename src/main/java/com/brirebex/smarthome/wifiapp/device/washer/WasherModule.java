/*
 * Holds the view, feed id and uuid given at construction by passing them to BasePresenter, and
 * exposes the inherited fields through package-private accessors that the component's factories
 * read.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import device.view.AirControlMessageView;

class WasherModule extends BasePresenter<AirControlMessageView> {


    WasherModule(AirControlMessageView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    AirControlMessageView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
