/*
 * Implements all eight FeatureToggleListener result callbacks as no-ops, so a subclass can
 * override just the results it handles while every other flag is discarded.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

public class FeatureToggleAdapter implements FeatureToggleListener {
    @Override
    public void onWifiResult(boolean flag) {
    }

    @Override
    public void onFormatResult(boolean flag) {
    }

    @Override
    public void onPasswordResult(boolean flag) {
    }

    @Override
    public void onRotationResult(boolean flag) {
    }

    @Override
    public void onMotionDetectResult(boolean flag) {
    }

    @Override
    public void onRecordModeResult(boolean flag) {
    }

    @Override
    public void onVideoQualityResult(boolean flag) {
    }

    @Override
    public void onEnvModeResult(boolean flag) {
    }
}
