/*
 * Presenter whose base class stores the view, feed id and uuid. The package-visible provide
 * methods return those stored values for the injection component.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import app.feed.component.SlotView;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class ControlCenterZigbeePresenterImpl extends BasePresenter<SlotView> {

    public ControlCenterZigbeePresenterImpl(SlotView view, long accessPoint, String uuid) {
        super(view, accessPoint, uuid);
    }

    SlotView provideView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
