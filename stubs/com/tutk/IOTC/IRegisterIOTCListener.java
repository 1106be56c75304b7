// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). What a camera connection reports.
package com.tutk.IOTC;

import android.graphics.Bitmap;

public interface IRegisterIOTCListener {
    void receiveFrameData(Camera camera, int avChannel, Bitmap bmp);

    void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfo, boolean iFrame, int codecId);

    void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNumber, int frameCount, int incompleteFrameCount);

    void receiveSessionInfo(Camera camera, int resultCode);

    void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

    void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);
}
