/*
 * Declares one injection entry point, taking a FanControlFragment to fill.
 */
package fancontrol;

import com.brirebex.smarthome.wifiapp.device.fancontrol.FanControlFragment;

public interface FanControlComponent {
    void inject(FanControlFragment fanControlFragment);
}
