/*
 * Declares the one entry point that fills a SwitchS1Fragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

public interface SwitchS1Component {

    void inject(SwitchS1Fragment fragment);

}
