package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

/**
 * Camera session callbacks. CameraEventAdapter gives empty defaults for all of them.
 */
public interface CameraEventListener {
    void onSessionStarted();

    void onFailure(int t, String msg);

    void onMessage(String str);

    void onStatusChanged(boolean suspend, int t, int avChannel);

    void onResult(boolean mute, int t, String msg);

    void onWarning(int t, String msg);

    void onConfirm(boolean enable, int t, String msg);

    void onCancel(int t, String msg);
}
