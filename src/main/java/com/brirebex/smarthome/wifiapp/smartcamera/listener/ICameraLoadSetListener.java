package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Callbacks that report camera settings once they are loaded: record type, Wi-Fi, video and
 * environment modes, sensitivity, version, video quality and SD card space, mostly tagged with the
 * device uid.
 */
public interface ICameraLoadSetListener {

    void onLoadRecordType(boolean result, int mode, String uid);

    void onLoadWifi();

    void onLoadVideoMode(int mode, String uid);

    void onLoadEnvMode(int mode, String uid);

    void onLoadSensitivity(boolean success, int level, String uid);

    void onLoadCameraVersion(String version);

    void onLoadVideoQuilty(int quilty, String uid);

    void onLoadSdCardInfo(boolean hasSdCard, int freeSize, int totalSize);

}
