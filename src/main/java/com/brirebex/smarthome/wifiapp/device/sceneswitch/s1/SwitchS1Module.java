/*
 * Stores the S1 view, feed id and UUID through its base class and hands them back unchanged to the
 * component and its factories.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SwitchS1Module extends BasePresenter<SwitchS1Parser.SwitchS1View> {
    public SwitchS1Module(SwitchS1Parser.SwitchS1View view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SwitchS1Parser.SwitchS1View getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
