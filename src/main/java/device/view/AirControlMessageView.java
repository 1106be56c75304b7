package device.view;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * View contract that adds a text message call and a loading call to BaseView.
 */
public interface AirControlMessageView extends BaseView {
    void showMessage(String message);

    void showLoading3();
}
