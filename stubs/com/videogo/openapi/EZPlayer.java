// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Live play of a camera that the SDK's device list gave as
// online reports it plays (102); with no camera behind it, starting live or recorded play reports
// a failure to the handler (live: 103, playback: 206, with an ErrorInfo, the codes the app's
// handlers read as failures); capture writes the playing camera's frame (a plain image), recording
// and talk fail.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.widget.CustomRect;

import java.io.FileOutputStream;
import java.io.IOException;

public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;

    private final EZOpenSDK sdk;
    private final String deviceSerial;

    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean soundOpen;

    EZPlayer(EZOpenSDK sdk, String deviceSerial) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        return true;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    private boolean fail(int what) {
        if (handler != null) {
            handler.obtainMessage(what, new ErrorInfo(EZOpenSDK.NO_CLOUD, "no camera")).sendToTarget();
        }
        return false;
    }

    public boolean startRealPlay() {
        if (deviceSerial != null && sdk.isOnline(deviceSerial)) {
            if (handler != null) handler.obtainMessage(MSG_REALPLAY_PLAY_SUCCESS).sendToTarget();
            return true;
        }
        return fail(MSG_REALPLAY_PLAY_FAIL);
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean startPlayback(EZCloudRecordFile file) {
        return fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
    }

    public boolean pausePlayback() {
        return false;
    }

    public boolean resumePlayback() {
        return false;
    }

    public boolean stopPlayback() {
        return true;
    }

    public boolean openSound() {
        soundOpen = true;
        return true;
    }

    public boolean closeSound() {
        soundOpen = false;
        return true;
    }

    public Bitmap capturePicture() {
        return null;
    }

    public int capturePicture(String path) {
        if (deviceSerial == null || !sdk.isOnline(deviceSerial)) return EZOpenSDK.NO_CLOUD;
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 0;
        } catch (IOException e) {
            return EZOpenSDK.NO_CLOUD;
        }
    }

    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public boolean stopLocalRecord() {
        return false;
    }

    public boolean startVoiceTalk() {
        return false;
    }

    public boolean stopVoiceTalk() {
        return false;
    }

    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
    }

    public void release() {
        handler = null;
        surfaceHolder = null;
    }
}
