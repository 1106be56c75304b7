package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

/**
 * Every method is empty, so subclasses override only the features they react to and the rest are
 * silently ignored.
 */
public class FeatureToggleAdapter implements FeatureToggleListener {
    @Override
    public void onPower(boolean power) {
    }

    @Override
    public void onAudio(boolean audio) {
    }

    @Override
    public void onRecord(boolean record) {
    }

    @Override
    public void onSnapshot(boolean snapshot) {
    }

    @Override
    public void onMute(boolean mute) {
    }

    @Override
    public void onFlip(boolean flip) {
    }

    @Override
    public void onMirror(boolean mirror) {
    }

    @Override
    public void onZoom(boolean zoom) {
    }
}
