/*
 * View type for the air-control presenter; it adds no methods to BaseView.
 */
package aircontrol.presenter;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface AirControlView extends BaseView {
}
