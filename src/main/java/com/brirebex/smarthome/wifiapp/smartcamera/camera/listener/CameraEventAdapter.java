package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

/**
 * Every method is empty, so subclasses override only the events they need and unhandled ones are
 * silently dropped.
 */
public class CameraEventAdapter implements CameraEventListener {
    @Override
    public void onSessionStarted() {
    }

    @Override
    public void onFailure(int t, String msg) {
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onStatusChanged(boolean suspend, int t, int avChannel) {
    }

    @Override
    public void onResult(boolean mute, int t, String msg) {
    }

    @Override
    public void onWarning(int t, String msg) {
    }

    @Override
    public void onConfirm(boolean enable, int t, String msg) {
    }

    @Override
    public void onCancel(int t, String msg) {
    }
}
