// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). Told when a snapshot is saved.
package com.tutk.IOTC;

public interface CameraListener {
    void OnSnapshotComplete();
}
