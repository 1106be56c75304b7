/*
 * Declares a single inject operation that receives a MiniPadActivity instance.
 */
package device.control;

import com.brirebex.smarthome.wifiapp.device.minipad.MiniPadActivity;

public interface MiniPadActivityInjector {
    void inject(MiniPadActivity miniPadActivity);
}
