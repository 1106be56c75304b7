package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

/**
 * One callback per camera feature, each carrying its new on/off state.
 */
public interface FeatureToggleListener {
    void onPower(boolean power);
    void onAudio(boolean audio);
    void onRecord(boolean record);
    void onSnapshot(boolean snapshot);
    void onMute(boolean mute);
    void onFlip(boolean flip);
    void onMirror(boolean mirror);
    void onZoom(boolean zoom);
}
