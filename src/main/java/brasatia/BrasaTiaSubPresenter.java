/*
 * Presenter for a device control screen with four setters: power, temperature, fan speed and mode.
 * Each setter shows loading, then hands the inherited control method three lambdas: one that
 * builds a DeviceControlRequest.Command, a success handler and an error handler. Every handler
 * dismisses loading first. A successful response reports the requested value back to the view; a
 * rejected response reports its code and message; a failed request passes its Throwable on.
 */
package brasatia;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

public class BrasaTiaSubPresenter extends DevicePresenter {

    public static final String TAG = "t9.j0";

    private BrasaTiaSubView view;

    protected BrasaTiaSubPresenter(
            long feedId,
            String deviceUuid,
            RxFromCachedApiService mRxFromCachedApiService,
            RxGsonCachedApiService RxGsonCachedApiService,
            SessionManager sessionManager, BrasaTiaSubView view) {

        super(feedId, deviceUuid , mRxFromCachedApiService,
                RxGsonCachedApiService, sessionManager, view);

        this.view = view;
        // Reassigns the inherited service field with the same argument after the super call.
        this.mRxFromCachedApiService = mRxFromCachedApiService;

        Log.e(TAG, "BrasaTiaSubPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void setPower(String power) {
        view.showLoading();
        // power is captured by both the command lambda and the success handler, so the view is
        // told the value that was sent.
        control(() -> powerCommand(power),
                res -> onPowerResponse(power, res),
                err -> onPowerError(err));
    }

    public void setTemperature(String temp) {
        view.showLoading();
        control(() -> temperatureCommand(temp),
                res -> onTemperatureResponse(temp, res),
                err -> onTemperatureError(err));
    }

    public void setFanSpeed(String windSpeed) {
        view.showLoading();
        control(() -> fanCommand(windSpeed),
                res -> onFanResponse(windSpeed, res),
                err -> onFanError(err));
    }

    public void setMode(String mode) {
        view.showLoading();
        control(() -> modeCommand(mode),
                res -> onModeResponse(mode, res),
                err -> onModeError(err));
    }

    private static DeviceControlRequest.Command powerCommand(String power) {
        // Command keys are power, tem, fan and mode; each value is passed through as the raw
        // string with no validation.
        return new DeviceControlRequest.Command("power", power);
    }

    private static DeviceControlRequest.Command temperatureCommand(String temperature) {
        return new DeviceControlRequest.Command("tem", temperature);
    }

    private static DeviceControlRequest.Command fanCommand(String windSpeed) {
        return new DeviceControlRequest.Command("fan", windSpeed);
    }

    private static DeviceControlRequest.Command modeCommand(String mode) {
        return new DeviceControlRequest.Command("mode", mode);
    }

    /**
     * Each command routes its outcomes to its own view methods. Fan uses showRequestError and
     * showLoadError, mode uses showControlError and showConnectError, power uses showDeviceError
     * and showTimeoutError, and temperature uses showServerFailure and showUnknownError.
     */
    private void onFanResponse(String windSpeed, DeviceControlResponse response) {
        // Loading is dismissed before branching, so it closes on both success and failure.
        view.dismissLoading();
        if (response.isSuccess()) {
            // The view learns the value that was requested, not one read back from the response.
            view.onWindSpeedChanged(windSpeed);
        } else {
            view.showRequestError(response.code, response.msg);
        }
    }

    private void onFanError(Throwable err) {
        view.dismissLoading();
        view.showLoadError(err);
    }

    private void onModeResponse(String mode, DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onModeChanged(mode);
        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void onModeError(Throwable err) {
        view.dismissLoading();
        view.showConnectError(err);
    }

    private void onPowerResponse(String power, DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onPowerChanged(power);
        } else {
            view.showDeviceError(response.code, response.msg);
        }
    }

    private void onPowerError(Throwable err) {
        view.dismissLoading();
        view.showTimeoutError(err);
    }

    private void onTemperatureResponse(String temp, DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onTempChanged(temp);
        } else {
            view.showServerFailure(response.code, response.msg);
        }
    }

    private void onTemperatureError(Throwable err) {
        view.dismissLoading();
        view.showUnknownError(err);
    }

}
