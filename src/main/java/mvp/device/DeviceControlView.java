package mvp.device;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * A device screen that a control presenter reports to: hideProgress once a command is sent,
 * showMessage with the server's message (or null) when it is not.
 */
public interface DeviceControlView extends BaseView {

    void hideProgress();

    void showMessage(String message);
}
