/*
 * Interface through which a NewAirControlActivity is handed to whatever implements it.
 */
package dalrodor;

import com.brirebex.smarthome.wifiapp.device.newaircontrol.NewAirControlActivity;

public interface AirControlView {

    void bindActivity(NewAirControlActivity activity);
}
