/*
 * Eight camera-event callbacks, each reporting its values through plain parameters;
 * CameraEventAdapter supplies empty versions of all of them so callers can override only some.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

public interface CameraEventListener {
    void onWifiInfo();

    void onRotationInfo(int t, String msg);

    void onVersionInfo(String str);

    void onSdCardInfo(boolean suspend, int t, int avChannel);

    void onRecordInfo(boolean mute, int t, String msg);

    void onEnvModeInfo(int t, String msg);

    void onMotionDetectInfo(boolean enable, int t, String msg);

    void onVideoQualityInfo(int t, String msg);
}
