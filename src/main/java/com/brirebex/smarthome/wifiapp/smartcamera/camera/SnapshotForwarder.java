/*
 * Adapts CameraListener for IotCamera. Each snapshot completion from the camera library is
 * forwarded to notifySnapshotComplete, which picks the fallback or the regular listener.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera;

import com.tutk.IOTC.CameraListener;

final class SnapshotForwarder implements CameraListener {

    private final IotCamera iotCamera;

    private SnapshotForwarder(IotCamera iotCamera) {
        this.iotCamera = iotCamera;
    }

    public static CameraListener create(IotCamera iotCamera) {
        return new SnapshotForwarder(iotCamera);
    }

    @Override
    public void OnSnapshotComplete() {
        iotCamera.notifySnapshotComplete();
    }
}
