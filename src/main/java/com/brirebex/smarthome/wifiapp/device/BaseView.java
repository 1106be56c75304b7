/*
 * View contract that presenters use: a lifecycle binding that ends streams on destroy, presenter
 * injection, and a loading indicator.
 */
package com.brirebex.smarthome.wifiapp.device;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface BaseView {

    @NonNull
    <T> LifecycleTransformer<T> bindUntilDestroyEvent();

    void setPresenter(DeviceDataProvider presenter);

    void showLoading();

    void dismissLoading();

}
