/*
 * One-method contract through which a SwitchS4Fragment is handed over for injection.
 */
package app.sceneswitch;

import com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4.SwitchS4Fragment;

public interface SwitchS4Injector {
    void inject(SwitchS4Fragment fragment);
}
