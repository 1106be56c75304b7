/*
 * Exposes the view, feed id and UUID that the constructor hands to the BasePresenter superclass,
 * so the component can pass them on to the presenter it builds.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import app.log.DeviceLogger;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

class VoiceAssistantModule extends BasePresenter<DeviceLogger> {

    VoiceAssistantModule(DeviceLogger view, long feedId, String UUID) {
        super(view, feedId, UUID);
    }

    long provideFeedId() {
        return mFeedId;
    }

    DeviceLogger getView() {
        return mView;
    }

    String provideUUID() {
        return mUUID;
    }
}
