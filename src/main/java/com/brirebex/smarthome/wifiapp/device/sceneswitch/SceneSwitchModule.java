/*
 * Stores a scene switch view, feed id and UUID through its base class and returns them unchanged.
 * This lets the factories hand those values to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

public class SceneSwitchModule extends BasePresenter<SceneSwitchParser.SceneSwitchView> {
    public SceneSwitchModule(SceneSwitchParser.SceneSwitchView view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SceneSwitchParser.SceneSwitchView getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
