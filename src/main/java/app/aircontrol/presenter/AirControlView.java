/*
 * View contract for the air-control presenter; it adds no members to BaseView.
 */
package app.aircontrol.presenter;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface AirControlView extends BaseView {

}
