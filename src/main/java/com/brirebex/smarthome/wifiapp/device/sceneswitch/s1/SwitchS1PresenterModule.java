/*
 * Holds the view, device id and uuid passed at construction and exposes them through
 * package-private getters for the provider factories; getFeedId returns the inherited deviceId and
 * getUuid returns the inherited deviceKey.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SwitchS1PresenterModule extends DeviceHolder<SceneSwitchParser.SwitchView> {

    public SwitchS1PresenterModule(SceneSwitchParser.SwitchView view, long deviceId, String uuid) {
        super(view, deviceId, uuid);
    }

    SceneSwitchParser.SwitchView getView() {
        return view;
    }

    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }
}
