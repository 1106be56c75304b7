/*
 * Action0 that, when run, forwards two strings and an EZStartConfigWifiCallback, all captured at
 * creation, to the activity's forwardStartConfigWifi.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.videogo.openapi.EZOpenSDKListener;


import rx.functions.Action0;

final class ConfigWifiAction0 implements Action0 {
    private final BindCameraAndConfigNetActivity activity;
    private final String str;
    private final String str2;
    private final EZOpenSDKListener.EZStartConfigWifiCallback callback;

    private ConfigWifiAction0(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, String str, String str2, EZOpenSDKListener.EZStartConfigWifiCallback eZStartConfigWifiCallback) {
        this.activity = bindCameraAndConfigNetActivity;
        this.str = str;
        this.str2 = str2;
        this.callback = eZStartConfigWifiCallback;
    }

    public static Action0 create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity, String str, String str2, EZOpenSDKListener.EZStartConfigWifiCallback eZStartConfigWifiCallback) {
        return new ConfigWifiAction0(bindCameraAndConfigNetActivity, str, str2, eZStartConfigWifiCallback);
    }

    @Override
    public void call() {
        // Order matters here: str goes first and str2 second, the same order they were given to
        // create. Swapping them at the create call site swaps them in forwardStartConfigWifi too.
        this.activity.forwardStartConfigWifi(this.str, this.str2, this.callback);
    }
}
