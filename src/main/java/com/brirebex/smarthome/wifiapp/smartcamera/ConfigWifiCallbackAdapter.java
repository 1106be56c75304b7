/*
 * Adapts the EZOpenSDK start-config-wifi callback interface to the activity. Each status the SDK
 * reports through onStartConfigWifiCallback reaches onWifiConfigStatus unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDKListener;


final class ConfigWifiCallbackAdapter implements EZOpenSDKListener.EZStartConfigWifiCallback {
    private final BindCameraAndConfigNetActivity activity;

    private ConfigWifiCallbackAdapter(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        this.activity = bindCameraAndConfigNetActivity;
    }

    public static EZOpenSDKListener.EZStartConfigWifiCallback create(BindCameraAndConfigNetActivity bindCameraAndConfigNetActivity) {
        return new ConfigWifiCallbackAdapter(bindCameraAndConfigNetActivity);
    }

    @Override
    public void onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus eZWifiConfigStatus) {
        // Nothing is filtered and no thread is switched, so onWifiConfigStatus runs on whichever
        // thread the SDK invokes this callback from.
        this.activity.onWifiConfigStatus(eZWifiConfigStatus);
    }
}
