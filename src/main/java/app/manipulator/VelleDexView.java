/*
 * Receives a power command's result: the sent value, a failure code and message, or a throwable.
 */
package app.manipulator;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface VelleDexView extends BaseView {
    void onPowerFailed(String code, String msg);

    void onPowerError(Throwable e);

    void onPowerSuccess(String power);
}
