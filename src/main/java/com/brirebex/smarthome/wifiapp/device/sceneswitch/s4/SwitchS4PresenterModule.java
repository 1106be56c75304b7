/*
 * Holds the view, device id and device key for one S4 scene switch screen, and exposes them
 * through package-private accessors that the module-backed providers call.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s4;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SwitchS4PresenterModule extends DeviceHolder<SceneSwitchContract.SceneSwitchView> {

    public SwitchS4PresenterModule(SceneSwitchContract.SceneSwitchView sceneView, long deviceId, String deviceKey) {
        super(sceneView, deviceId, deviceKey);
    }

    SceneSwitchContract.SceneSwitchView provideView() {
        return view;
    }

    long provideDeviceId(){
        return deviceId;
    }

    String provideDeviceKey() {
        return deviceKey;
    }
}
