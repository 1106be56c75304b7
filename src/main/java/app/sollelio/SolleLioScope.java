/*
 * Adds no members to BaseView; SolleLioPresenter takes it as its view type.
 */
package app.sollelio;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface SolleLioScope extends BaseView {

}
