package com.brirebex.smarthome.wifiapp.device;

import androidx.annotation.NonNull;

import te.b_2;

public interface BaseView {

    /**
     * Presenters compose requests with this so they end when the view is destroyed.
     */
    @NonNull
    <T> b_2<T> bindUntilDestroyEvent();

    void setPresenter(DeviceDataProvider presenter);

    void showLoading();

    void dismissLoading();

}
