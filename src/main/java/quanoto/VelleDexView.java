/*
 * Callbacks reporting the outcome of sendCommand: success, failure code and message, or error.
 */
package quanoto;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface VelleDexView extends BaseView {

    void onControlSuccess();

    void onControlFailure(String code, String msg);

    void onControlError(Throwable e);

}
