/*
 * Declares one method that takes a SceneSwitchFragment.
 */
package app.scene;

import com.brirebex.smarthome.wifiapp.device.sceneswitch.SceneSwitchFragment;

public interface SceneSwitchFragmentBinder {
    void bindFragment(SceneSwitchFragment fragment);
}
