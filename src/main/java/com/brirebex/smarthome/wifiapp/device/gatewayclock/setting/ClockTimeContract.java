/*
 * Pairs the callbacks a time-sync screen must handle with the single presenter call that sends one
 * attribute and value.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

public class ClockTimeContract {

    public interface View2 {
        void onFailure(Throwable throwable);

        void showErrorMessage(String code, String msg);

        void showLoading();

        void dismissLoading();

        void onSuccess();
    }

    public interface Presenter {

        void syncTime(String attr, String value);
    }
}
