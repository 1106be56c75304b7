/*
 * Records microphone audio to an AMR file and, while recording runs, polls the recorder's peak
 * amplitude and passes it to an optional listener. start creates and configures the MediaRecorder
 * on first use, prepares and starts it, and then subscribes to an interval that ticks until the
 * recording flag goes false. stop tears the recorder down and clears that flag, which also ends
 * the polling.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.media.MediaRecorder;
import android.text.TextUtils;

import audio.SampleRate;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.doorlock.RxUtils;

import rx.Observable;
import rx.functions.Action1;

public class AudioRecorder {

    private boolean recording = false;

    private MediaRecorder recorder;

    private String filePath;

    private Action1<Integer> amplitudeListener;

    /**
     * An empty path and a path not ending in .amr are both rejected with the same message.
     */
    public AudioRecorder(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("The file name is not equal *.amr .");
        }

        if (!filePath.endsWith(".amr")) {
            throw new IllegalArgumentException("The file name is not equal *.amr .");
        }

        this.filePath = filePath;
    }

    private void onTick(Long tick) {
        if (recording) {
            notifyAmplitude();
        }
    }

    /**
     * getMaxAmplitude reports the peak since its previous call, so each tick sees the peak of the
     * last interval.
     */
    private void notifyAmplitude() {
        int maxAmplitude = recorder.getMaxAmplitude();
        if (amplitudeListener != null) {
            amplitudeListener.call(maxAmplitude);
        }
    }

    public void start() {
        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
                recorder.setAudioChannels(1);
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setAudioChannels(1);
                recorder.setAudioEncodingBitRate(2);
                recorder.setAudioSamplingRate(SampleRate.HZ_8000.getSampleRate());
                recorder.setOutputFile(filePath);


                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            // A second start while recording returns here, so only one polling stream runs.
            if (recording) {
                return;
            }

            recorder.prepare();
            recorder.start();

            recording = true;

            // poll the amplitude until recording stops
            final AudioRecorder that = this;
            // The first tick comes after 20 ms, then one every 200 ms. takeUntil completes once
            // shouldContinue sees recording as false, and onTick's own check skips that final
            // tick.
            Observable.interval(20, 200, TimeUnit.MILLISECONDS).takeUntil(l -> that.shouldContinue(l))
                    .compose(RxUtils.schedulerTransformer())
                    .subscribe(l -> that.onTick(l), Throwable::printStackTrace);

        } catch (IOException e) {
            e.printStackTrace();
            // Dropping the failed recorder makes the next start build a fresh one.
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recorder.stop();
        recorder.reset();
        recorder.release();
        recorder = null;
        recording = false;
    }

    private Boolean shouldContinue(Long l) {
        return !recording;
    }

    public AudioRecorder setAmplitudeListener(Action1<Integer> amplitudeListener) {
        this.amplitudeListener = amplitudeListener;
        return this;
    }

}
