/*
 * TUTK IOTC listener that only logs: each callback writes one error-level line under the IOTCamera
 * tag, naming the callback and some of its arguments, and leaves the camera, bitmap and buffers
 * untouched.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

import android.graphics.Bitmap;
import android.util.Log;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

public class LoggingIOTCListener implements IRegisterIOTCListener {
    int channel = 1;

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveChannelInfo#" +
                "avChannel=" + avChannel + "#resultCode=" + resultCode);
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        // Only the call is logged; the channel and the bitmap are not used.
        Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveFrameData");
    }


    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfoBuf, boolean bIFrame, int codecId) {
        // Buffer contents are never printed, only lengths; a null frameInfoBuf is logged as 0
        // instead of throwing.
        Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveFrameDataForMediaCodec#" +
                "avChannel=" + avChannel +
                "#buf,length=" + length +
                "#pFrmNo=" + frameNo +
                "#pFrmInfoBuf=" + (frameInfoBuf != null ? frameInfoBuf.length : 0)
        );
    }

    @Override
    public void receiveFrameInfo(Camera camera, int sessionChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {
        // The camera is concatenated into the message, so its toString appears, and the embedded
        // newline splits the entry over two lines.
        Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveFrameInfo \n" +
                " camera = [" + camera + "], sessionChannel = [" + sessionChannel + "], bitRate = [" + bitRate + "], frameRate = ["
                + frameRate + "], onlineNm = [" + onlineNm + "], frameCount = [" + frameCount + "], incompleteFrameCount = [" + incompleteFrameCount + "]");
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int msgType, byte[] data) {
        // Only the message type is written; data is not read, so a null array causes no exception.
        Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveIOCtrlData#avIOCtrlMsgType=" + msgType);
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        // The session result code is logged exactly as received.
        Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveSessionInfo#resultCode=" + resultCode);
    }
}
