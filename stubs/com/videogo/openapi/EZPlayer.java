// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Live play of a camera that the SDK's device list gave as
// online reports it plays (102); with no camera behind it, starting live play reports a failure to
// the handler (103, with an ErrorInfo, the code the app's handler reads as failure). While the
// camera plays: capture writes its frame (a plain image), a local recording appends its frames to
// the file (a JPEG every 200 ms) until stopped, and talk starts (113) and stops (115); with no
// camera playing they fail (talk: 114). Playback of a cloud clip asks the Ezviz cloud at its
// download path (the cloud stand-in): a clip it keeps plays (205), pauses and resumes; one it does
// not keep fails (206, with the cloud's code). A player's sound turns on and off.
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
import java.net.URI;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_VOICETALK_SUCCESS = 113;
    public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
    public static final int MSG_REALPLAY_VOICETALK_STOP = 115;
    public static final int MSG_REMOTEPLAYBACK_PLAY_SUCCESS = 205;

    /** Serials of the cameras a player talks to now (for tests). */
    private static final Set<String> talking = new CopyOnWriteArraySet<>();
    /** Serials of the cameras whose cloud clip a player plays now, unpaused, and whose sound it gives (for tests). */
    private static final Set<String> playingBack = new CopyOnWriteArraySet<>(), sounding = new CopyOnWriteArraySet<>();

    private final EZOpenSDK sdk;
    private final String deviceSerial;

    private volatile Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean soundOpen;
    private volatile boolean playing;
    private volatile Thread recording;
    /** The cloud clip played: 0 none, 1 playing, 2 paused. */
    private volatile int playback;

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
        return fail(what, EZOpenSDK.NO_CLOUD, "no camera");
    }

    private boolean fail(int what, int code, String description) {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, new ErrorInfo(code, description)).sendToTarget();
        }
        return false;
    }

    private void tell(int what) {
        Handler h = handler;
        if (h != null) h.obtainMessage(what).sendToTarget();
    }

    /** Whether the camera plays live here: it was online when play started and has not stopped. */
    private boolean live() {
        return playing && deviceSerial != null && sdk.isOnline(deviceSerial);
    }

    public boolean startRealPlay() {
        if (deviceSerial != null && sdk.isOnline(deviceSerial)) {
            playing = true;
            tell(MSG_REALPLAY_PLAY_SUCCESS);
            return true;
        }
        return fail(MSG_REALPLAY_PLAY_FAIL);
    }

    public boolean stopRealPlay() {
        playing = false;
        stopLocalRecord();
        stopVoiceTalk();
        return true;
    }

    /**
     * Plays a clip of the camera's cloud storage, on a thread of its own as the SDK does: the cloud
     * is asked at the clip's download path; the handler hears that it plays or why not.
     */
    public boolean startPlayback(EZCloudRecordFile file) {
        String url = file == null ? null : file.getDownloadPath();
        if (url == null || url.isEmpty()) {
            return fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
        }
        Thread start = new Thread(() -> {
            try {
                sdk.call(URI.create(url).getPath(), "deviceSerial=" + deviceSerial);
            } catch (BaseException e) {
                fail(MSG_REMOTEPLAYBACK_PLAY_FAIL, e.getErrorCode(), e.getMessage());
                return;
            } catch (IllegalArgumentException e) {
                fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
                return;
            }
            playback(1);
            tell(MSG_REMOTEPLAYBACK_PLAY_SUCCESS);
        }, "ezviz-playback");
        start.setDaemon(true);
        start.start();
        return true;
    }

    public boolean pausePlayback() {
        if (playback != 1) return false;
        playback(2);
        return true;
    }

    public boolean resumePlayback() {
        if (playback != 2) return false;
        playback(1);
        return true;
    }

    public boolean stopPlayback() {
        playback(0);
        return true;
    }

    private void playback(int state) {
        playback = state;
        if (deviceSerial == null) return;
        if (state == 1) playingBack.add(deviceSerial); else playingBack.remove(deviceSerial);
    }

    /** Whether a player plays a cloud clip of this camera now, not paused (for tests). */
    public static boolean playingBack(String deviceSerial) {
        return playingBack.contains(deviceSerial);
    }

    public boolean openSound() {
        soundOpen = true;
        if (deviceSerial != null) sounding.add(deviceSerial);
        return true;
    }

    public boolean closeSound() {
        soundOpen = false;
        if (deviceSerial != null) sounding.remove(deviceSerial);
        return true;
    }

    /** Whether a player gives this camera's sound now (for tests). */
    public static boolean soundOn(String deviceSerial) {
        return sounding.contains(deviceSerial);
    }

    public Bitmap capturePicture() {
        return null;
    }

    public int capturePicture(String path) {
        if (deviceSerial == null || !sdk.isOnline(deviceSerial)) return EZOpenSDK.NO_CLOUD;
        return write(path, false) ? 0 : EZOpenSDK.NO_CLOUD;
    }

    /** Writes (or appends) the frame the camera shows now to the file as a JPEG. */
    private static boolean write(String path, boolean append) {
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Records the live frames to the file, from now until stopLocalRecord (or play stops). */
    public synchronized boolean startLocalRecordWithFile(String path) {
        if (!live() || recording != null || !write(path, false)) {
            return false;
        }
        recording = new Thread(() -> {
            try {
                while (live()) {
                    Thread.sleep(200);
                    write(path, true);
                }
            } catch (InterruptedException stopped) {
                // recording stopped
            }
        }, "ezviz-record");
        recording.setDaemon(true);
        recording.start();
        return true;
    }

    public synchronized boolean stopLocalRecord() {
        Thread r = recording;
        if (r == null) {
            return false;
        }
        recording = null;
        r.interrupt();
        return true;
    }

    public boolean startVoiceTalk() {
        if (!live()) {
            return fail(MSG_REALPLAY_VOICETALK_FAIL);
        }
        talking.add(deviceSerial);
        tell(MSG_REALPLAY_VOICETALK_SUCCESS);
        return true;
    }

    public boolean stopVoiceTalk() {
        if (deviceSerial == null || !talking.remove(deviceSerial)) {
            return false;
        }
        tell(MSG_REALPLAY_VOICETALK_STOP);
        return true;
    }

    /** Whether a player talks to this camera now (for tests). */
    public static boolean talking(String deviceSerial) {
        return talking.contains(deviceSerial);
    }

    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
    }

    public void release() {
        stopRealPlay();
        stopPlayback();
        handler = null;
        surfaceHolder = null;
    }
}
