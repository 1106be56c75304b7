/*
 * Callbacks the kettle presenter reports to: value-specific successes, a generic success, a
 * failure code and message, or a thrown error.
 */
package app.kettle;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface KettleView extends BaseView {
    void onPowerSet(String value);
    void onTemperatureSet(String value);
    void onError(Throwable e);
    void onCommandSucceeded();
    void onOrderSet(String orderTime, String value);
    void onCommandFailed(String code, String msg);
}
