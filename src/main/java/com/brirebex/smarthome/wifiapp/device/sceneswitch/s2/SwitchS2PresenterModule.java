/*
 * Holds the view, device id and device key in its DeviceHolder base, and exposes them to this
 * package: the device id as the feed id and the device key as the uuid.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SwitchS2PresenterModule extends DeviceHolder<SceneSwitchParser.SwitchS2View> {

    public SwitchS2PresenterModule(SceneSwitchParser.SwitchS2View view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    SceneSwitchParser.SwitchS2View getView(){
        return this.view;
    }

    long getFeedId(){
        return this.deviceId;
    }

    String getUuid(){
        return this.deviceKey;
    }
}
