/*
 * Callbacks for BrasaTiaSubPresenter. The on...Changed methods receive the value that was sent,
 * the code-and-message methods a rejected response, and the Throwable methods a failed request;
 * each command uses its own pair.
 */
package brasatia;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface BrasaTiaSubView extends BaseView {

    void showLoadError(Throwable e);

    void showRequestError(String code, String msg);

    void showConnectError(Throwable e);

    void showTimeoutError(Throwable e);

    void showServerFailure(String code, String msg);

    void showUnknownError(Throwable e);

    void showControlError(String code, String msg);

    void showDeviceError(String code, String msg);

    void onPowerChanged(String power);

    void onTempChanged(String temp);

    void onModeChanged(String mode);

    void onWindSpeedChanged(String windSpeed);
}
