/*
 * Declares a single callback that receives the dual-light activity to inject into.
 */
package music.pad;

import com.brirebex.smarthome.wifiapp.device.duallight.DualLightActivity;

public interface DualLightInjector {
    void inject(DualLightActivity activity);
}
