/*
 * Holds a voice view, a feed id and a uuid through BasePresenter and returns them through three
 * accessors, which the provider factories call.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class VoicePresenterModule extends BasePresenter<VoiceConract.View> {
    public VoicePresenterModule(VoiceConract.View view, long feedId, String UUID) {
        super(view, feedId, UUID);
    }

    VoiceConract.View provideDeviceConractView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
