/*
 * Callbacks for a toilet lid screen: command success, failure with code and message, or an error.
 */
package app.toilet;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface ToiletLidView extends BaseView {

    void onCommandSuccess();

    void onCommandFailed(String code, String msg);

    void onError(Throwable error);

}
