package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Callbacks reporting success or failure of camera control commands, such as stream control, video
 * mode, SD format, motion detection, recording, password, environment and Wi-Fi.
 */
public interface IcameraCtlListener {

    void onSetStreamctrl(boolean result);

    void onSetVideoMode(boolean result);

    void onFormatSD(boolean result);

    void onSetmotiondEtect(boolean result);

    void onSetRecord(boolean result);

    void onChangePWD(boolean result);

    void onChangeEnvironment(boolean result);

    void onSetWifi(boolean result);

}
