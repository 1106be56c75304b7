/*
 * Declares one inject method that takes a TYGatewayDetailsActivity.
 */
package app.gateway;

import com.brirebex.smarthome.wifiapp.device.tygateway.TYGatewayDetailsActivity;

public interface TYGatewayDetailsActivityComponent {

    void inject(TYGatewayDetailsActivity activity);

}
