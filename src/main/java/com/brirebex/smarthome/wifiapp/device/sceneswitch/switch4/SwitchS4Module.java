/*
 * Keeps the view, the feed id and the uuid passed to its BasePresenter constructor, and gives them
 * back to SwitchS4Component through package-private getters.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SwitchS4Module extends BasePresenter<SwitchS4Bindings.SwitchS4View> {

    public SwitchS4Module(SwitchS4Bindings.SwitchS4View view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SwitchS4Bindings.SwitchS4View getView() {
        return mView;
    }

    long provideFeedId() {
        return super.mFeedId;
    }

    String provideUUID() {
        return super.mUUID;
    }

}
