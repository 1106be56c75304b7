/*
 * Declares the one injection point for the cooker fragment.
 */
package app.cooker;

import com.brirebex.smarthome.wifiapp.device.cooker.CookerFragment;

public interface CookerFragmentInjector {
    void inject(CookerFragment fragment);
}
