package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

/**
 * Injects switchPresenter into the fragment; buildPresenterComponent creates a new one on each call.
 */
public interface SwitchS2Component {

    void injectMembers(SwitchS2Fragment fragment);
}
