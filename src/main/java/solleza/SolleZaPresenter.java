/*
 * Each public setter passes the inherited control method a supplier that builds a
 * DeviceControlRequest.Command, a handler for the DeviceControlResponse and a handler for a
 * Throwable. Building and reporting stay in this class, while control itself comes from the
 * superclass. Every setting repeats one pattern: a static builder, a result handler that branches
 * on response.isSuccess(), and an error handler that forwards the Throwable unchanged.
 * SolleZaPresenterFactory builds instances, and SolleZaInjector.inject then calls setupListeners.
 * No per-request state is kept, so the view is the only field the handlers share.
 */
package solleza;

import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * Sends nine setting commands for one device. Each command is a literal command id plus a string
 * value, and each outcome goes to that setting's own Set, Failed and Error callbacks on
 * SolleZaView.
 */
public class SolleZaPresenter extends DevicePresenter {

    /**
     * Log tag shared by the construction trace and the setupListeners trace.
     */
    public static final String TAG = "a1";

    /**
     * Set once in the constructor and read by every result handler and error handler.
     */
    private SolleZaView view;

    protected SolleZaPresenter(long mFeedid, String mDeviceid,
                                 RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService,
                                    SessionManager mSessionManager, SolleZaView sensorView) {

        // The view goes to the superclass and is also kept here, typed as SolleZaView, for
        // its per-setting callbacks.
        super(mFeedid,mDeviceid,mRxFromCachedApiService,mRxGsonCachedApiService,mSessionManager,sensorView);

        this.view = sensorView;
        this.mRxFromCachedApiService = mRxFromCachedApiService;

        // Logs at error level each time a presenter is constructed.
        Log.e(TAG, "SolleZaPresenter()");

    }

    /**
     * Adds a trace after the superclass setup. SolleZaInjector.inject is the caller in this
     * package.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }


    //湿度过高提醒反馈-----------------------------------------------------------------------------------------------------

    private void onHumHighWarningResult(final String streamIdValue, final DeviceControlResponse response) {
        // The value passed to onHumHighWarningSet is the one captured by setHumHWarning, not one
        // read back from the response. For example, a successful setHumHWarning("1") reports
        // onHumHighWarningSet("1"). Otherwise response.code and response.msg go to
        // onHumHighWarningFailed.
        if (response.isSuccess()) {
            view.onHumHighWarningSet(streamIdValue);
        } else {
            view.onHumHighWarningFailed(response.code, response.msg);
        }
    }

    /**
     * The id goes into the Command unchanged. Warning ids shorten the level to one letter, as in
     * SET_HUMH_WARNING, while the threshold id is spelled out as SET_HUM_HIGH, so the two patterns
     * are easy to mix up when adding a setting.
     */
    private static DeviceControlRequest.Command buildHumHighWarningCommand(final String value) {
        return new DeviceControlRequest.Command("SET_HUMH_WARNING", value);
    }

    /**
     * The Throwable reaches the view as is, with no retry or logging here.
     */
    private void onHumHighWarningError(Throwable throwable) {
        view.onHumHighWarningError(throwable);
    }


    //湿度过高反馈-----------------------------------------------------------------------------------------------------

    private void onHumHighResult(final String streamIdValue, final DeviceControlResponse response) {
        // Success reports the sent value to onHumHighSet, and a refused response goes to
        // onHumHighFailed.
        if (response.isSuccess()) {
            view.onHumHighSet(streamIdValue);
        } else {
            view.onHumHighFailed(response.code, response.msg);
        }
    }

    /**
     * The threshold counterpart of SET_HUMH_WARNING.
     */
    private static DeviceControlRequest.Command buildHumHighCommand(final String value) {
        return new DeviceControlRequest.Command("SET_HUM_HIGH", value);
    }

    /**
     * Forwards the error to onHumHighError.
     */
    private void onHumHighError(Throwable throwable) {
        view.onHumHighError(throwable);
    }

    //温度过低提醒反馈-----------------------------------------------------------------------------------------------------

    private void onTempLowWarningResult(final String streamIdValue, final DeviceControlResponse response) {
        // Low temperature warning follows the same split: onTempLowWarningSet on success,
        // onTempLowWarningFailed otherwise.
        if (response.isSuccess()) {
            view.onTempLowWarningSet(streamIdValue);
        } else {
            view.onTempLowWarningFailed(response.code, response.msg);
        }
    }

    /**
     * SET_TEMPL_WARNING follows the one-letter warning pattern.
     */
    private static DeviceControlRequest.Command buildTempLowWarningCommand(final String value) {
        return new DeviceControlRequest.Command("SET_TEMPL_WARNING", value);
    }

    private void onTempLowWarningError(Throwable throwable) {
        // Forwards the error to onTempLowWarningError.
        view.onTempLowWarningError(throwable);
    }

    //温度过低反馈-----------------------------------------------------------------------------------------------------

    private void onTempLowResult(final String streamIdValue, final DeviceControlResponse response) {
        // Low temperature threshold follows the same split: onTempLowSet on success,
        // onTempLowFailed otherwise.
        if (response.isSuccess()) {
            view.onTempLowSet(streamIdValue);
        } else {
            view.onTempLowFailed(response.code, response.msg);
        }
    }

    /**
     * SET_TEMP_LOW is the spelled-out threshold form.
     */
    private static DeviceControlRequest.Command buildTempLowCommand(final String value) {
        return new DeviceControlRequest.Command("SET_TEMP_LOW", value);
    }

    private void onTempLowError(Throwable throwable) {
        view.onTempLowError(throwable);
    }

    //湿度过低提醒反馈-----------------------------------------------------------------------------------------------------

    private void onHumLowWarningResult(final String streamIdValue, final DeviceControlResponse response) {
        // Low humidity warning: onHumLowWarningSet with the sent value, or onHumLowWarningFailed
        // with code and msg.
        if (response.isSuccess()) {
            view.onHumLowWarningSet(streamIdValue);
        } else {
            view.onHumLowWarningFailed(response.code, response.msg);
        }
    }

    /**
     * SET_HUML_WARNING follows the one-letter warning pattern.
     */
    private static DeviceControlRequest.Command buildHumLowWarningCommand(final String value) {
        return new DeviceControlRequest.Command("SET_HUML_WARNING", value);
    }

    private void onHumLowWarningError(Throwable throwable) {
        view.onHumLowWarningError(throwable);
    }

    //湿度过低反馈-----------------------------------------------------------------------------------------------------

    private void onHumLowResult(final String streamIdValue, final DeviceControlResponse response) {
        // Low humidity threshold: onHumLowSet on success, onHumLowFailed otherwise.
        if (response.isSuccess()) {
            view.onHumLowSet(streamIdValue);
        } else {
            view.onHumLowFailed(response.code, response.msg);
        }
    }

    /**
     * SET_HUM_LOW is the threshold counterpart of SET_HUML_WARNING.
     */
    private static DeviceControlRequest.Command buildHumLowCommand(final String value) {
        return new DeviceControlRequest.Command("SET_HUM_LOW", value);
    }

    private void onHumLowError(Throwable throwable) {
        view.onHumLowError(throwable);
    }


    //温度过高提醒反馈-----------------------------------------------------------------------------------------------------

    private void onTempHighWarningResult(final String streamIdValue, final DeviceControlResponse response) {
        // High temperature warning: onTempHighWarningSet on success, onTempHighWarningFailed
        // otherwise.
        if (response.isSuccess()) {
            view.onTempHighWarningSet(streamIdValue);
        } else {
            view.onTempHighWarningFailed(response.code, response.msg);
        }
    }

    /**
     * SET_TEMPH_WARNING follows the one-letter warning pattern.
     */
    private static DeviceControlRequest.Command buildTempHighWarningCommand(final String value) {
        return new DeviceControlRequest.Command("SET_TEMPH_WARNING", value);
    }

    private void onTempHighWarningError(Throwable throwable) {
        view.onTempHighWarningError(throwable);
    }

    //温度过高反馈-----------------------------------------------------------------------------------------------------

    private void onTempHighResult(final String streamIdValue, final DeviceControlResponse response) {
        // High temperature threshold: onTempHighSet on success, onTempHighFailed otherwise.
        if (response.isSuccess()) {
            view.onTempHighSet(streamIdValue);
        } else {
            view.onTempHighFailed(response.code, response.msg);
        }
    }

    /**
     * SET_TEMP_HIGH is the threshold counterpart of SET_TEMPH_WARNING.
     */
    private static DeviceControlRequest.Command buildTempHighCommand(final String value) {
        return new DeviceControlRequest.Command("SET_TEMP_HIGH", value);
    }

    private void onTempHighError(Throwable throwable) {
        view.onTempHighError(throwable);
    }

    //语言设置反馈-----------------------------------------------------------------------------------------------------

    private void onLanguageResult(final String streamIdValue, final DeviceControlResponse response) {
        // Language setting: onLanguageSet with the sent value, or onLanguageFailed with code and
        // msg.
        if (response.isSuccess()) {
            view.onLanguageSet(streamIdValue);
        } else {
            view.onLanguageFailed(response.code, response.msg);
        }
    }

    /**
     * Unlike the threshold ids, SET_LANGUAGE has no high or low pairing.
     */
    private static DeviceControlRequest.Command buildLanguageCommand(final String value) {
        return new DeviceControlRequest.Command("SET_LANGUAGE", value);
    }

    private void onLanguageError(Throwable throwable) {
        view.onLanguageError(throwable);
    }

    //温度模式设置反馈-----------------------------------------------------------------------------------------------------

    private void onTempModeResult(final String streamIdValue, final DeviceControlResponse response) {
        // Temperature mode: onTempModeSet on success, onTempModeFailed otherwise.
        if (response.isSuccess()) {
            view.onTempModeSet(streamIdValue);
        } else {
            view.onTempModeFailed(response.code, response.msg);
        }
    }

    /**
     * SET_TEMP_MODE has no warning or threshold counterpart.
     */
    private static DeviceControlRequest.Command buildTempModeCommand(final String value) {
        return new DeviceControlRequest.Command("SET_TEMP_MODE", value);
    }

    private void onTempModeError(Throwable throwable) {
        view.onTempModeError(throwable);
    }

    //免打扰模式-----------------------------------------------------------------------------------------------------

    private void onNoDisturbResult(final String streamIdValue, final DeviceControlResponse response) {
        // No-disturb setting: onNoDisturbSet on success, onNoDisturbFailed otherwise.
        if (response.isSuccess()) {
            view.onNoDisturbSet(streamIdValue);
        } else {
            view.onNoDisturbFailed(response.code, response.msg);
        }
    }

    /**
     * SET_NODISTURB_STATE is the only id ending in _STATE, which matches the setter name
     * setNoDisturbState.
     */
    private static DeviceControlRequest.Command buildNoDisturbCommand(final String value) {
        return new DeviceControlRequest.Command("SET_NODISTURB_STATE", value);
    }

    private void onNoDisturbError(Throwable throwable) {
        view.onNoDisturbError(throwable);
    }




    /**
     * The supplier builds the command only when control invokes it. The same streamIdValue is both
     * the command value and the success echo.
     */
    public void setTempLowWarning(String streamIdValue) {
        control(()->buildTempLowWarningCommand(streamIdValue), response -> onTempLowWarningResult(streamIdValue, response), throwable -> onTempLowWarningError(throwable));
    }

    /**
     * Any string, including null, is passed to the Command constructor without a check here.
     */
    public void setTempLow(String streamIdValue) {
        control(()->buildTempLowCommand(streamIdValue), response -> onTempLowResult(streamIdValue, response), throwable -> onTempLowError(throwable));
    }

    /**
     * Low humidity warning setter: builder, result handler and error handler all carry the
     * HumLowWarning name.
     */
    public void setHumLowWarning(String streamIdValue) {
        control(()->buildHumLowWarningCommand(streamIdValue), response -> onHumLowWarningResult(streamIdValue, response), throwable -> onHumLowWarningError(throwable));
    }

    /**
     * Low humidity threshold setter, wired to the HumLow handlers.
     */
    public void setHumLow(String streamIdValue) {
        control(()->buildHumLowCommand(streamIdValue), response -> onHumLowResult(streamIdValue, response), throwable -> onHumLowError(throwable));
    }

    /**
     * High temperature warning setter, wired to the TempHighWarning handlers.
     */
    public void setTempHighWarning(String streamIdValue) {
        control(()->buildTempHighWarningCommand(streamIdValue), response -> onTempHighWarningResult(streamIdValue, response), throwable -> onTempHighWarningError(throwable));
    }

    /**
     * High temperature threshold setter, wired to the TempHigh handlers.
     */
    public void setTempHigh(String streamIdValue) {
        control(()->buildTempHighCommand(streamIdValue), response -> onTempHighResult(streamIdValue, response), throwable -> onTempHighError(throwable));
    }

    /**
     * Language setter, wired to the Language handlers.
     */
    public void setLanguage(String streamIdValue) {
        control(()->buildLanguageCommand(streamIdValue), response -> onLanguageResult(streamIdValue, response), throwable -> onLanguageError(throwable));
    }

    /**
     * Temperature mode setter, wired to the TempMode handlers.
     */
    public void setTempMode(String streamIdValue) {
        control(()->buildTempModeCommand(streamIdValue), response -> onTempModeResult(streamIdValue, response), throwable -> onTempModeError(throwable));
    }


    /**
     * No-disturb setter, wired to the NoDisturb handlers.
     */
    public void setNoDisturbState(String streamIdValue) {
        control(()->buildNoDisturbCommand(streamIdValue), response -> onNoDisturbResult(streamIdValue, response), throwable -> onNoDisturbError(throwable));
    }

    /**
     * The setter name shortens the level to setHumHWarning while its handlers use HumHighWarning,
     * so search by the builder name rather than the setter name.
     */
    public void setHumHWarning(final String streamIdValue) {
        control(()->buildHumHighWarningCommand(streamIdValue), response -> onHumHighWarningResult(streamIdValue, response), throwable -> onHumHighWarningError(throwable));
    }

    /**
     * Declares its parameter final like setHumHWarning; otherwise it matches the other setters.
     */
    public void setHumHigh(final String streamIdValue) {
        control(()->buildHumHighCommand(streamIdValue), response -> onHumHighResult(streamIdValue, response), throwable -> onHumHighError(throwable));
    }
}
