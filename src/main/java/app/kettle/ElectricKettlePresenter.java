/*
 * Turns kettle requests from the UI into chains of device commands. Each step is started only from
 * the previous step's success handler, so steps run one after another and a failed response stops
 * the chain. Every public method shows loading once, and every handler that ends a chain calls
 * dismissLoading before its single view callback: onCommandFailed with the response code and
 * message, onError for a thrown error, or a success callback. Each control call takes a Command
 * builder, a response handler and an error handler.
 */
package app.kettle;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest.Command;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import app.doorlock.RxUtils;

/**
 * 电水壶
 */
public class ElectricKettlePresenter extends DevicePresenter {

    public static final String TAG = "fa.u0";
    /**
     * The same object the constructor hands to DevicePresenter, kept here typed as KettleView for
     * the kettle-specific callbacks.
     */
    private KettleView view;

    protected ElectricKettlePresenter( long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager,  KettleView view) {
        super(feedId, uuid, rxFromCachedApiService,rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "ElectricKettlePresenter()");
    }

    /**
     * Sends startCtl with commandFunction. On success a null funcValue ends the chain; otherwise
     * FunctionCtl funcValue follows, and then orderTime value unless value is null. For example,
     * startKettle("1", "3", null) sends startCtl 1 and then FunctionCtl 3, and reports
     * onCommandSucceeded.
     */
    public void startKettle(String commandFunction, String funcValue, String value) {
        view.showLoading();
        control(() -> buildStartCtlCommand(commandFunction), response -> onStartCtlFunctionResult(funcValue, value, response), e -> onStartCtlFunctionError(e));
    }

    /**
     * A single cupStart command with no follow-up step.
     */
    public void startCup(String value) {
        view.showLoading();
        control(() -> buildCupStartCommand(value), response -> onCupStartResult(response), e -> onCupStartError(e));
    }

    /**
     * Sends FunctionCtl name and then temperatureSet value; on success it reports onOrderSet(name,
     * value).
     */
    public void setFunction(String name, String value) {
        view.showLoading();
        control(() -> buildFunctionStepCommand(name), response -> onFunctionStepResult(value, name, response), e -> onFunctionStepError(e));
    }

    /**
     * On success the value that was sent is echoed back through onPowerSet.
     */
    public void setPower(String value) {
        view.showLoading();
        control(() -> buildPowerCommand(value), response -> onPowerResult(value, response), e -> onPowerError(e));
    }


    /**
     * Sends orderTime, then FunctionCtl functionValue, then startCtl "1".
     */
    public void setOrderTime(String orderTime, String functionValue) {
        // Any of the three steps failing stops the chain, and only the final step's success
        // reports onCommandSucceeded.
        view.showLoading();
        control(() -> buildOrderTimeCommand(orderTime), response -> onOrderTimeResult(functionValue, response), e -> onOrderTimeError(e));
    }

    /**
     * Sends temperatureSet once and echoes the sent value through onTemperatureSet on success.
     */
    public void setTemperature(String value) {
        view.showLoading();
        control(() -> buildTemperatureCommand(value), response -> onTemperatureResult(value, response), e -> onTemperatureError(e));
    }

    /**
     * orderValue is passed on to the next step.
     */
    private void onStartCtlFunctionResult(String funcValue, String orderValue, DeviceControlResponse response) {
        if (response.isSuccess()) {
            // A null funcValue makes startCtl the only command, so loading is dismissed here
            // rather than in a later step.
            if (funcValue == null) {
                view.dismissLoading();
                view.onCommandSucceeded();
                return;
            }
            // Loading stays shown until onFunctionOrderResult or onFunctionOrderError ends the
            // chain.
            control(() -> buildFunctionCtlCommand(funcValue), functionResponse -> onFunctionOrderResult(orderValue, response, functionResponse), e -> onFunctionOrderError(e));
        } else {
            view.dismissLoading();
            view.onCommandFailed(response.code, response.msg);
        }
    }

    private void onStartCtlFunctionError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onCupStartResult(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onCommandSucceeded();
        } else {
            view.onCommandFailed(response.code, response.msg);
        }
    }

    private void onCupStartError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onFunctionStepResult(String temperature, String functionName, DeviceControlResponse response) {
        if (response.isSuccess()) {
            // The temperature step is handed to RxUtils.runOnMainThread with 300L instead of being
            // sent at once; loading stays shown until that step's handlers dismiss it.
            RxUtils.runOnMainThread(300L, () -> this.setTemperatureStep(temperature, functionName, response));
        } else {
            view.dismissLoading();
            view.onCommandFailed(response.code, response.msg);
        }
    }

    private void onFunctionStepError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onPowerResult(String value, DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onPowerSet(value);
        } else {
            view.onCommandFailed(response.code, response.msg);
        }
    }

    private void onPowerError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onOrderTimeResult(String value, DeviceControlResponse response) {
        if (response.isSuccess()) {
            // value is setOrderTime's functionValue; startCtl follows only if this FunctionCtl
            // step succeeds.
            control(() -> buildFunctionCommand(value), r -> onFunctionThenStartResult(response, r), e -> onFunctionThenStartError(e));
        } else {
            view.dismissLoading();
            view.onCommandFailed(response.code, response.msg);
        }
    }

    private void onOrderTimeError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onTemperatureResult(String value, DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onTemperatureSet(value);
        } else {
            view.onCommandFailed(response.code, response.msg);
        }
    }

    private void onTemperatureError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onFunctionThenStartResult(DeviceControlResponse orderTimeResponse, DeviceControlResponse functionResponse) {
        if (functionResponse.isSuccess()) {
            // The last command's value is fixed at "1" by buildStartKettleCommand, whatever the
            // inputs were.
            control(() -> buildStartKettleCommand(), r -> onStartCtlResult(orderTimeResponse, r), e -> onStartCtlError(e));
        } else {
            view.dismissLoading();
            view.onCommandFailed(functionResponse.code, functionResponse.msg);
        }
    }

    private void onFunctionThenStartError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onStartCtlResult(DeviceControlResponse orderTimeResponse,DeviceControlResponse startResponse) {
        view.dismissLoading();
        if (startResponse.isSuccess()) {
            view.onCommandSucceeded();
        } else {
            view.onCommandFailed(startResponse.code, startResponse.msg);
        }
    }

    private void onStartCtlError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onFunctionOrderResult(String value, DeviceControlResponse startResponse, DeviceControlResponse functionResponse) {
        if (functionResponse.isSuccess()) {
            // A null orderValue from startKettle ends the chain after FunctionCtl.
            if (value == null) {
                view.dismissLoading();
                view.onCommandSucceeded();
                return;
            }
            control(() -> buildOrderCommand(value), r -> onOrderCompleted(startResponse, r), e -> onOrderError(e));
        } else {
            view.dismissLoading();
            view.onCommandFailed(functionResponse.code, functionResponse.msg);
        }
    }

    private void onFunctionOrderError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    private void onOrderCompleted(DeviceControlResponse startResponse, DeviceControlResponse orderResponse) {
        view.dismissLoading();
        if (orderResponse.isSuccess()) {
            view.onCommandSucceeded();
        } else {
            view.onCommandFailed(orderResponse.code, orderResponse.msg);
        }
    }

    private void onOrderError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }
    /**
     * temperature is sent; functionName is passed on.
     */
    private void setTemperatureStep(String temperature, String functionName, DeviceControlResponse response) {
        // Runs from the RxUtils hand-off while setFunction's loading is still shown; both of its
        // outcomes dismiss it.
        control(() -> buildTemperatureSetCommand(temperature), r -> onTemperatureStepResult(functionName, temperature, response, r), e -> onTemperatureStepError(e));
    }

    /**
     * The arguments swap here: the function name comes first, then the temperature.
     */
    private void onTemperatureStepResult(String functionName, String temperature, DeviceControlResponse rp, DeviceControlResponse r) {
        view.dismissLoading();
        if (r.isSuccess()) {
            view.onOrderSet(functionName, temperature);
        } else {
            view.onCommandFailed(r.code, r.msg);
        }
    }

    private void onTemperatureStepError(Throwable e) {
        view.dismissLoading();
        view.onError(e);
    }

    @Override
    protected void setupListeners() {
        // Runs DevicePresenter's listener setup before logging;
        // ElectricKettlePresenterMembersInjector is the shown caller.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Each builder pairs a command name with its value. Several builders share a name: FunctionCtl
     * appears three times, and temperatureSet and orderTime twice each. Renaming one builder's
     * command leaves the others sending the old name.
     */
    private static Command buildCupStartCommand(String value) {
        return new Command("cupStart", value);
    }

    private static Command buildFunctionCommand(String value) {
        return new Command("FunctionCtl", value);
    }

    private static Command buildFunctionStepCommand(String value) {
        return new Command("FunctionCtl", value);
    }

    private static Command buildTemperatureSetCommand(String value) {
        return new Command("temperatureSet", value);
    }

    private static Command buildPowerCommand(String value) {
        return new Command("power", value);
    }

    private static Command buildOrderTimeCommand(String value) {
        return new Command("orderTime", value);
    }

    private static Command buildTemperatureCommand(String value) {
        return new Command("temperatureSet", value);
    }

    private static Command buildStartKettleCommand() {
        return new Command("startCtl", "1");
    }

    private static Command buildStartCtlCommand(String value) {
        return new Command("startCtl", value);
    }

    private static Command buildFunctionCtlCommand(String value) {
        return new Command("FunctionCtl",value);
    }

    private static Command buildOrderCommand(String value) {
        return new Command("orderTime", value);
    }
}
