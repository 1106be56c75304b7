package devicecontrol2;

import com.brirebex.smarthome.wifiapp.device.gatewayclock.GatewayClockActivity;

/**
 * The component GatewayClockComponent builds: gives GatewayClockActivity its presenter.
 */
public interface GatewayClockInjector {

    void inject(GatewayClockActivity activity);
}
