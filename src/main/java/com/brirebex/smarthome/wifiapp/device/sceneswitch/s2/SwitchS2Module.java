/*
 * Holds the view, feed id and uuid that the fragment passes in, and exposes them to the component,
 * which reads each one every time it builds a presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SwitchS2Module extends BasePresenter<SwitchS2Contract.SwitchS2View> {

    public SwitchS2Module(SwitchS2Contract.SwitchS2View view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SwitchS2Contract.SwitchS2View getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

}
