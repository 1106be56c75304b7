/*
 * Injection contract for SwitchS4Fragment, implemented by DaggerSwitchS4Component.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter;

public interface SwitchS4Component {

    void inject(SwitchS4Fragment fragment);
}
