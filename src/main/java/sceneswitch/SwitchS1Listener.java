/*
 * Single-method callback that is handed a SwitchS1Fragment to act on.
 */
package sceneswitch;

import com.brirebex.smarthome.wifiapp.device.sceneswitch.s1.SwitchS1Fragment;

public interface SwitchS1Listener {
    void apply(SwitchS1Fragment switchS1Fragment);
}
