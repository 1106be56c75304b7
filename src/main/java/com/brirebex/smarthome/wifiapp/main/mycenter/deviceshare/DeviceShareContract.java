/*
 * Defines the callbacks the share presenter drives on its screen: toggling loading, reporting
 * success, and an error with code and message.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.LifecycleProvider;

public class DeviceShareContract {
    public interface View extends LifecycleProvider {
        void showLoading();
        void hideLoading();
        void onShareSuccess();
        void showError(String errorCode, String msg);
    }
}
