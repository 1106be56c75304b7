// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). A view that shows a camera channel's frames.
package com.tutk.IOTC;

public interface IMonitor {
    void attachCamera(Camera camera, int avChannel);

    void deattachCamera();

    void cleanFrameQueue();

    void enableDither(boolean dither);

    void setMaxZoom(float maxZoom);
}
