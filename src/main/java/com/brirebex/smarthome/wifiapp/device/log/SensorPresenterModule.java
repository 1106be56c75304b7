/*
 * Holds the view, feed id and uuid through the BasePresenter constructor. It exposes them to the
 * sensor factories, and the getters return the stored values unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import app.device.view.DeviceView;
import com.brirebex.smarthome.wifiapp.device.BasePresenter;

class SensorPresenterModule extends BasePresenter<DeviceView> {

    SensorPresenterModule(DeviceView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    DeviceView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
