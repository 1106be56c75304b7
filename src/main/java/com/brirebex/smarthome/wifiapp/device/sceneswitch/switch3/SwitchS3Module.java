/*
 * Carries the fragment view, feed id and UUID into the component, which reads them through these
 * package-private getters; storage is inherited from BasePresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SwitchS3Module extends BasePresenter<SwitchS3Maps.SwitchS3View> {

    public SwitchS3Module(SwitchS3Maps.SwitchS3View mainView, long feedId, String uuid) {
        super(mainView, feedId, uuid);
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }

    SwitchS3Maps.SwitchS3View getView() {
        return mView;
    }
}
