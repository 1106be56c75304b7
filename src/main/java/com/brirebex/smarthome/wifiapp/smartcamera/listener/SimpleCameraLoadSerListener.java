package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Empty bodies for all eight ICameraLoadSetListener callbacks, so a subclass can handle only the
 * settings it needs. Any callback not overridden drops its values, including the uid, without any
 * effect.
 */
public class SimpleCameraLoadSerListener implements ICameraLoadSetListener {


    @Override
    public void onLoadRecordType(boolean result, int mode, String uid) {

    }

    @Override
    public void onLoadWifi() {

    }

    @Override
    public void onLoadVideoMode(int mode, String uid) {

    }

    @Override
    public void onLoadEnvMode(int mode, String uid) {

    }

    @Override
    public void onLoadSensitivity(boolean success, int level, String uid) {

    }

    @Override
    public void onLoadCameraVersion(String version) {

    }

    @Override
    public void onLoadVideoQuilty(int quilty, String uid) {

    }

    @Override
    public void onLoadSdCardInfo(boolean hasSdCard, int freeSize, int totalSize) {

    }

}
