/*
 * Gives every CameraEventListener callback an empty body, so a subclass overrides only the events
 * it needs and the rest are ignored.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

/**
 * The class is not abstract, so any method added to CameraEventListener needs an empty override
 * here as well.
 */
public class CameraEventAdapter implements CameraEventListener {
    @Override
    public void onWifiInfo() {
    }

    @Override
    public void onRotationInfo(int t, String msg) {
    }

    @Override
    public void onVersionInfo(String str) {
    }

    @Override
    public void onSdCardInfo(boolean suspend, int t, int avChannel) {
    }

    @Override
    public void onRecordInfo(boolean mute, int t, String msg) {
    }

    @Override
    public void onEnvModeInfo(int t, String msg) {
    }

    @Override
    public void onMotionDetectInfo(boolean enable, int t, String msg) {
    }

    @Override
    public void onVideoQualityInfo(int t, String msg) {
    }
}
