package app.velledex;

import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexFragment;

/**
 * Single injection entry point that receives a VelleDexFragment instance.
 */
public interface VelleDexFragmentInjector {
    void inject(VelleDexFragment fragment);
}
