/*
 * Injection entry point for SceneSwitchFragment, implemented by DaggerSceneSwitchComponent.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

public interface SceneSwitchComponent {
    void inject(SceneSwitchFragment fragment);
}
