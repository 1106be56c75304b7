/*
 * Adds no members of its own; it only names a subtype of BaseView.
 */
package app.device.component;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface DeviceComponent extends BaseView {

}
