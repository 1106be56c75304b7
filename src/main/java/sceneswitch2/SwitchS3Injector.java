/*
 * Declares the hook that injects a SwitchS3Fragment's dependencies.
 */
package sceneswitch2;

import com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3.SwitchS3Fragment;

public interface SwitchS3Injector {
    void inject(SwitchS3Fragment device);
}
