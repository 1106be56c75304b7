/*
 * TUTK CameraListener whose only callback, OnSnapshotComplete, does nothing.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

import com.tutk.IOTC.CameraListener;

/**
 * # 空的相机事件监听
 */
public class EmptyCameraListener implements CameraListener {
    @Override
    public void OnSnapshotComplete() {
    }
}
