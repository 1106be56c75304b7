/*
 * Carries the view, device id and device key into the component. Its three package-private getters
 * feed ProvideViewFactory, ProvideFeedIdFactory and ProvideUuidFactory.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SwitchS3PresenterModule extends DeviceHolder<SceneSwitchContract.View2> {

    public SwitchS3PresenterModule(SceneSwitchContract.View2 view,
                              long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    SceneSwitchContract.View2 getView() {
        return view;
    }

    /**
     * The feed id handed to the presenter is the same value as the device id given to the
     * constructor.
     */
    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }
}
