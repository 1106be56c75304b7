/*
 * Declares the injection of a WaterCleanerFragment's dependencies.
 */
package purifier;

import com.brirebex.smarthome.wifiapp.device.watercleaner.WaterCleanerFragment;

public interface WaterCleanerInjector {
    void injectMembers(WaterCleanerFragment fragment);
}
