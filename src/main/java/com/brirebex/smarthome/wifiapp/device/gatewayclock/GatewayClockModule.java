/*
 * Keeps the view, feed id and uuid given to its constructor in BasePresenter's fields, and hands
 * them to the component through three package-private provider methods.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import rsd.main.lib.gateway.DeviceDetailsContact;

public class GatewayClockModule extends BasePresenter<DeviceDetailsContact.View> {

    public GatewayClockModule(DeviceDetailsContact.View mView, long mFeedId, String mUUID) {
        super(mView, mFeedId, mUUID);
    }

    DeviceDetailsContact.View provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
