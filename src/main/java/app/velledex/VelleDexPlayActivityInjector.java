package app.velledex;

import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexPlayActivity;

/**
 * Single injection entry point that receives a VelleDexPlayActivity instance.
 */
public interface VelleDexPlayActivityInjector {
    void inject(VelleDexPlayActivity activity);
}
