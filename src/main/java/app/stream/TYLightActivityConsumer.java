/*
 * Single-method callback that is handed a TYLightActivity to act on.
 */
package app.stream;

import com.brirebex.smarthome.wifiapp.device.tylight.TYLightActivity;

public interface TYLightActivityConsumer {
    void apply(TYLightActivity tyLightActivity);
}
