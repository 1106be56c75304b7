/*
 * Injection contract that supplies the air-control fragment's dependencies through inject.
 */
package app.aircontrol.presenter;

import com.brirebex.smarthome.wifiapp.device.aircontrol.AirControlFragment;

public interface AirControlComponent {

    void inject(AirControlFragment fragment);


}
