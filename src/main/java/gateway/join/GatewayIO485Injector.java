/*
 * Declares the hook that injects a GatewayIO485Fragment's dependencies.
 */
package gateway.join;

import com.brirebex.smarthome.wifiapp.device.gatewayio485.GatewayIO485Fragment;

public interface GatewayIO485Injector {
    void inject(GatewayIO485Fragment device);
}
