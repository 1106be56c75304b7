/*
 * View contract adding an error message display and a refresh callback to BaseView.
 */
package wifi;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface WifiDeviceView extends BaseView {
    void showError(String msg);

    void onRefresh();
}
