package solleza;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * Each presenter setting has three callbacks. Set receives the value sent on success, Failed
 * receives the response code and msg, and Error receives the thrown Throwable. A new setting needs
 * all three declared here and wired in SolleZaPresenter.
 */
public interface SolleZaView extends BaseView {
    void onNoDisturbFailed(String code,String msg);

    void onTempModeError(Throwable throwable);

    void onNoDisturbError(Throwable throwable);

    void onHumLowWarningError(Throwable throwable);

    void onHumHighWarningFailed(String code,String msg);


    void onTempLowError(Throwable throwable);

    void onHumHighFailed(String code,String msg);

    void onTempModeFailed(String code,String msg);

    void onHumHighError(Throwable throwable);

    void onTempLowSet(String streamIdValue);

    void onTempLowFailed(String code,String msg);

    void onHumLowError(Throwable throwable);


    void onHumHighSet(String streamIdValue);

    void onTempHighError(Throwable throwable);

    void onHumHighWarningSet(String streamIdValue);

    void onTempLowWarningSet(String streamIdValue);

    void onHumLowWarningSet(String streamIdValue);

    void onHumHighWarningError(Throwable throwable);

    void onTempLowWarningError(Throwable throwable);

    void onTempHighWarningSet(String streamIdValue);

    void onHumLowWarningFailed(String code,String msg);

    void onLanguageError(Throwable throwable);

    void onHumLowFailed(String code,String msg);


    void onTempHighSet(String streamIdValue);

    void onTempHighWarningFailed(String code,String msg);

    void onTempHighFailed(String code,String msg);

    void onLanguageFailed(String code,String msg);

    void onTempLowWarningFailed(String code,String msg);

    void onLanguageSet(String streamIdValue);

    void onTempHighWarningError(Throwable throwable);

    void onNoDisturbSet(String streamIdValue);

    void onTempModeSet(String streamIdValue);

    void onHumLowSet(String streamIdValue);
}
