/*
 * Base fragment with lifecycle-bound Rx helpers, toast shortcuts and server-error text. Unlike
 * BaseActivity, it gets its component from the MqttManager singleton and its device repository
 * from the AppDevicesPresenter singleton. Toasts use the host activity as their context.
 */
package com.brirebex.smarthome.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import rsd.main.lib.R;

import app.di.AppComponent;
import app.di.MqttManager;

import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.trello.rxlifecycle.components.support.RxFragment;

import toast.ToastUtils;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.FragmentEvent;

public class BaseFragment extends RxFragment {

    public AppComponent baseAppComponent() {
        return MqttManager.getInstance().getComponent();
    }

    public DeviceRepository baseAppDevicesInterface() {
        return AppDevicesPresenter.getInstance();
    }

    /**
     * Both names return the same AppDevicesPresenter singleton as baseAppDevicesInterface.
     */
    public DeviceRepository getDeviceManager() {
        return baseAppDevicesInterface();
    }

    public DeviceRepository getDeviceRepository() {
        return baseAppDevicesInterface();
    }

    public void showShortToast(String msg) {
        ToastUtils.showShort(getActivity(), msg);
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(getActivity(), msg);
    }

    public void showShortToastRes(@StringRes int resId) {
        // Resolves to the final int overloads, which pass the resource id straight to ToastUtils.
        showShortToast(resId);
    }

    public void showLongToastRes(@StringRes int resId) {
        showLongToast(resId);
    }

    /**
     * Unlike the other toast helpers, this one takes its context from the caller.
     */
    protected void showToast(Context context, String msg, boolean longDuration) {
        if (longDuration) {
            ToastUtils.showLong(context, msg);
        } else {
            ToastUtils.showShort(context, msg);
        }
    }

    public final void showShortToast(@StringRes int resId) {
        ToastUtils.showShort(getActivity(), resId);
    }

    public final void showLongToast(@StringRes int resId) {
        ToastUtils.showLong(getActivity(), resId);
    }


    /**
     * Same priority as BaseActivity's version but without the special case for code 1101: msg
     * wins, then the code format, then the plain error. For example (null, "500", null) formats
     * server_error_code_format with "500", and ("load", null, null) gives
     * server_error_function_format with "load".
     */
    public String getHttpResponseError(String functionName, String code, String msg) {
        if (TextUtils.isEmpty(functionName)) {
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            } else if (!TextUtils.isEmpty(code)) {
                return getResources().getString(R.string.server_error_code_format, code);
            } else {
                return getResources().getString(R.string.server_error);
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            } else if (!TextUtils.isEmpty(code)) {
                return getResources().getString(R.string.server_error_function_code_format, functionName, code);
            } else {
                return getResources().getString(R.string.server_error_function_format, functionName);
            }

        }
    }

    public String getHttpResponseError(String code, String msg) {
        return getHttpResponseError(null, code, msg);
    }

    /**
     * 方便省略泛型
     */
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestoryEvent() {
        // The transformer ends the stream when the fragment reaches DESTROY, not when only its
        // view is destroyed.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilDestoryEvent();
    }

}
