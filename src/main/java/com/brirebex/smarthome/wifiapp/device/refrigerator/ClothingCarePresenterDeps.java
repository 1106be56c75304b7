/*
 * Holds the view, feed id and UUID given to its BasePresenter superclass and hands them back
 * through package-private getters, which the view and UUID factories read.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import mvp.device.DeviceControlView;

class ClothingCarePresenterDeps extends BasePresenter<DeviceControlView> {

    ClothingCarePresenterDeps(DeviceControlView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    String provideUUID() {
        return mUUID;
    }

    long provideFeedId() {
        return mFeedId;
    }

    DeviceControlView getView() {
        return mView;
    }

}
