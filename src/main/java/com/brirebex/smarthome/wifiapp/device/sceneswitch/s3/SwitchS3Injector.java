/*
 * Declares the single injection point, which SwitchS3Component implements to set a
 * SwitchS3Fragment's presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

public interface SwitchS3Injector {
    void inject(SwitchS3Fragment fragment);
}
