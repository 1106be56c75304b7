package app.gateway;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * View
 */
public interface TYGatewayDetailsView extends BaseView {


}
