package app.cooker;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The cooker screen as CookerPresenter reports to it: the refresh sent on resume, and each control
 * with the power, mode and level it carried.
 */
public interface CookerView extends BaseView {

    void onResponseSucceeded();

    void onError(Throwable e);

    void onResponseFailed(String code, String message);

    void onControlSucceeded(int powerType, int modeType, int modeLevel);

    void onControlFailed(String code, String message, int powerType, int modeType, int modeLevel);

    void onErrorWithCode(Throwable throwable, int powerType, int modeType, int modeLevel);
}
