/*
 * Fragment base that reaches app-wide objects through the AppApplication singleton and sends every
 * toast method into one showToast call. That call uses the application as its context, and a flag
 * picks short or long duration.
 */
package com.brirebex.smarthome.base;

import androidx.annotation.StringRes;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.BrivaroManager;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;

public class AppFragment extends BaseFragment {

    public AppApplication getAppApplication() {
        return AppApplication.getInstance();
    }

    public WifiAppComponent getAppComponent() {
        return AppApplication.getInstance().getAppComponent();
    }

    public BrivaroManager getAppConfig(){
        return AppApplication.getInstance().getSessionRepo();
    }

    final void showToast(String message, boolean longDuration) {
        showToast(AppApplication.getInstance(), message, longDuration);
    }

    @Override
    public void showShortToastRes(@StringRes int resId) {
        // Fragment.getString needs the fragment attached to a context, so the resource-id variants
        // throw if called after the fragment is detached.
        showShortToast(getString(resId));
    }

    @Override
    public void showShortToast(String message) {
        showToast(message, false);
    }

    @Override
    public void showLongToastRes(@StringRes int resId) {
        showLongToast(getString(resId));
    }

    @Override
    public void showLongToast(String message) {
        showToast(message, true);
    }
}
