package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

/**
 * One callback per camera setting the TUTK camera answers, each true when the camera applied it.
 */
public interface FeatureToggleListener {
    void onWifiResult(boolean flag);
    void onFormatResult(boolean flag);
    void onPasswordResult(boolean flag);
    void onRotationResult(boolean flag);
    void onMotionDetectResult(boolean flag);
    void onRecordModeResult(boolean flag);
    void onVideoQualityResult(boolean flag);
    void onEnvModeResult(boolean flag);
}
