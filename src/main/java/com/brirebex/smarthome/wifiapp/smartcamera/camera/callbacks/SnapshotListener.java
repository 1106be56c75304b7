/*
 * Camera listener that forwards the snapshot-complete event to
 * IotcCameraConnAction.onSnapshotComplete. It holds only the presenter and keeps no state of its
 * own.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import com.tutk.IOTC.CameraListener;


final class SnapshotListener implements CameraListener {
    private final IotcCameraConnAction presenter;

    private SnapshotListener(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static CameraListener create(IotcCameraConnAction presenter) {
        return new SnapshotListener(presenter);
    }

    @Override
    public void OnSnapshotComplete() {
        presenter.onSnapshotComplete();
    }
}
