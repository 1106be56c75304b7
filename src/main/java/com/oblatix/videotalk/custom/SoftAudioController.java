/*
 * Runs call audio through the native AudioEngine as an IAudioController. start() builds codec
 * parameters from the current AudioConfiguration and opens the engine. It registers callbacks,
 * then either starts the engine's own recording or waits for frames pushed in through
 * inputCaptureData. Level frames and PCM frames come back through the callbacks to the
 * OnAudioEncodeListener, and mute drops only the PCM frames. mAudioEngine is non-null only between
 * a successful open and closeAudioEngine, and every input and query method checks it.
 * Configuration and debug path are read only inside start(), so they must be set before it.
 */
package com.oblatix.videotalk.custom;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.controller.audio.IAudioController;
import com.oblatix.mediarecoder.utils.LogUtil;
import com.mediaplayer.audio.AudioCodecParam;
import com.mediaplayer.audio.AudioEngine;
import com.mediaplayer.audio.AudioEngineCallBack;

import java.io.File;

public class SoftAudioController implements IAudioController {
    private AudioCodecParam mAudioCodecParamRecoder = null;
    private AudioCodecParam mAudioCodecParamPlayer = null;
    private AudioEngine mAudioEngine = null;
    private OnAudioEncodeListener onAudioEncodeListener;
    /**
     * Read only by sendAudioData, so audio level callbacks keep firing while muted.
     */
    private boolean mute = false;
    /**
     * Defaults apply until setAudioConfiguration replaces them; the object is read only during
     * start().
     */
    private AudioConfiguration mAudioConfiguration = AudioConfiguration.createDefault();
    /**
     * Null or empty turns off the capture dump in start().
     */
    private String debugPath;

    public SoftAudioController(Context context) {
        this(context, null);
    }

    public SoftAudioController(Context context, String debugPath) {
        this.debugPath = debugPath;
    }

    /**
     * Rebuilds both parameter sets on every start; the player set stays null when hardware AEC is
     * available, and start() uses that null to pick the engine mode.
     */
    private void initParam() {
        mAudioCodecParamRecoder = new AudioCodecParam();
        mAudioCodecParamPlayer = null;
        // Only audioType 1 selects 48000 Hz at 64000 bps; every other value falls back to 16000 Hz
        // at 32000 bps.
        if (mAudioConfiguration.audioType != 1) {
            mAudioCodecParamRecoder.nCodecType = 6;
            mAudioCodecParamRecoder.nSampleRate = 16000;
            mAudioCodecParamRecoder.nBitRate = 32000;
        } else {
            mAudioCodecParamRecoder.nCodecType = 9;
            mAudioCodecParamRecoder.nSampleRate = 48000;
            mAudioCodecParamRecoder.nBitRate = 64000;
        }

        mAudioCodecParamRecoder.nBitWidth = 2;
        mAudioCodecParamRecoder.nChannel = 1;
        mAudioCodecParamRecoder.nVolume = 100;
        // Without hardware AEC a playback channel is needed as the echo reference
        if (!supportHardAEC()) {
            mAudioCodecParamPlayer = new AudioCodecParam();
            // Apart from the codec type, the player copies the recorder's settings so both
            // directions run at one rate, e.g. audioType 1 gives 48000 Hz on both.
            mAudioCodecParamPlayer.nCodecType = 0;
            mAudioCodecParamPlayer.nSampleRate = mAudioCodecParamRecoder.nSampleRate;
            mAudioCodecParamPlayer.nBitWidth = mAudioCodecParamRecoder.nBitWidth;
            mAudioCodecParamPlayer.nChannel = mAudioCodecParamRecoder.nChannel;
            mAudioCodecParamPlayer.nBitRate = mAudioCodecParamRecoder.nBitRate;
            mAudioCodecParamPlayer.nVolume = mAudioCodecParamRecoder.nVolume;
        }
    }

    @Override
    public void start() {
        initParam();
        int nResult;
        // The constructor argument is 3 when a player channel will be started and 2 otherwise.
        mAudioEngine = new AudioEngine(mAudioCodecParamPlayer == null ? 2 : 3);
        nResult = mAudioEngine.open();
        // On open failure the engine is released and nulled, so later input calls do nothing, and
        // error 10151 is reported.
        if (nResult != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10151);
            return;
        }
        nResult = mAudioEngine.setAudioParam(mAudioCodecParamRecoder, 1);
        // Callbacks are registered only if the record parameters were accepted; the result of the
        // first registration is ignored, and only the record-data registration decides nResult.
        if (nResult == 0) {
            mAudioEngine.setAudioCallBack(new AudioEngineCallBack.CaptureDataCallBack() {
                @Override
                public void onCaptureDataCallBack(byte[] bytes, int i) {
                    getAudioLevel(bytes, i);
                }
            }, 3);
            nResult = mAudioEngine.setAudioCallBack(
                    new AudioEngineCallBack.RecordDataCallBack() {
                        @Override
                        public void onRecordDataCallBack(byte[] bytes, int i) {
                            sendAudioData(bytes, i);
                        }
                    }, 2);
        }
        // The dump is configured only if setup has succeeded so far and a path is set; the folder
        // is created first and the engine gets it with a trailing slash.
        if (nResult == 0 && !TextUtils.isEmpty(debugPath)) {
            File dir = new File(debugPath + "/AudioCapture");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            nResult = mAudioEngine.setWriteFileEx(true, debugPath + "/AudioCapture/");
        }

        // This one check covers parameter, callback and dump failures, all reported as 10151.
        if (nResult != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10151);
            return;
        }

        // Software echo cancellation is chosen under the same condition that created the player
        // parameters.
        if (!supportHardAEC()) {
            mAudioEngine.setAECType(2);
        }

        // Without captureInner the engine does not record and audio must arrive through
        // inputCaptureData; start failures here report 10150, and an IllegalStateException counts
        // the same as a non-zero result.
        if (mAudioConfiguration.captureInner) {
            try {
                nResult = mAudioEngine.startRecord();
            } catch (IllegalStateException e) {
                closeAudioEngine();
                EZMediaRecorder.collectCaptureAndEncodeError(10150);
                return;
            }

            if (nResult != 0) {
                closeAudioEngine();
                EZMediaRecorder.collectCaptureAndEncodeError(10150);
                return;
            }
        }


        // Playback starts last, and the results of its parameter and start calls are not checked.
        if (mAudioCodecParamPlayer != null) {
            mAudioEngine.setAudioParam(mAudioCodecParamPlayer, 2);
            mAudioEngine.startPlay();
        }
    }

    @Override
    public void inputCaptureData(byte[] data, int size) {
        // Frames are dropped silently before start(), after stop() or after a failed start.
        if (mAudioEngine != null) {
            mAudioEngine.inputRecordData(data, size);
        }
    }

    public void inputAudioRefData(byte[] data, int size) {
        if (mAudioEngine != null) {
            mAudioEngine.inputDataRef(data, size);
        }
    }

    @Override
    public int getSessionId() {
        // Returns -1 when no engine is open.
        return mAudioEngine == null ? -1 : mAudioEngine.getAECSessionID();
    }

    /**
     * Pause and resume do nothing; capture continues until stop().
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setAudioBps(int bps) {
        if (mAudioEngine != null) {
            mAudioEngine.changeOutputBitrate(bps);
        }
    }

    @Override
    public void stop() {
        // Shares the teardown used by every failure path in start().
        closeAudioEngine();
    }

    @Override
    public void setAudioEncodeListener(OnAudioEncodeListener listener) {
        this.onAudioEncodeListener = listener;
    }

    @Override
    public void mute(boolean mute) {
        this.mute = mute;
    }

    private void getAudioLevel(byte[] data, int size) {
        // Forwarded whether or not mute is set.
        if (onAudioEncodeListener != null) {
            onAudioEncodeListener.onAudioLevel(data, size);
        }
    }

    private void sendAudioData(byte[] data, int size) {
        // Muted PCM is dropped, not replaced with silence.
        if (!mute) {
            if (onAudioEncodeListener != null) {
                onAudioEncodeListener.onAudioPCM(data, size);
            }
        }
    }


    private void closeAudioEngine() {
        if (mAudioEngine != null) {
            // Recording is stopped before close, and the field is nulled so a second call does
            // nothing.
            mAudioEngine.stopRecord();
            mAudioEngine.close();
            mAudioEngine = null;
        }
    }

    private boolean supportHardAEC() {
        // Hardware AEC counts as supported only when the engine records itself and aec is on; each
        // call writes a debug log line.
        boolean support = mAudioConfiguration.captureInner && mAudioConfiguration.aec;
        LogUtil.d("SoftAudioController", "supportHardAEC " + support);
        return support;
    }

    @Override
    public void setDebugPath(String path) {
        this.debugPath = path;
    }

    @Override
    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
        // Takes effect at the next start(), which rebuilds the parameters from it.
        this.mAudioConfiguration = audioConfiguration;
    }
}
