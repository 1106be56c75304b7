/*
 * Collects recording options, starting from defaults, and packs them into an
 * EditVoiceMsgFragment's arguments. Callers get an instance through create, chain the setters
 * (each returns this) and call build. Each build creates a new fragment from the values current at
 * that moment.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import audio.AudioChannel;
import audio.AudioSource;
import audio.SampleRate;

public class VoiceMsgFragmentBuilder {
    /**
     * The default output is recorded_audio.wav at the root of external storage, resolved when the
     * builder is created.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/recorded_audio.wav";
    private AudioSource source = AudioSource.MIC;    //AudioSource.MIC是从开发手机直接录音
    private AudioChannel channel = AudioChannel.STEREO; //录音的风格，立体声
    private SampleRate sampleRate = SampleRate.HZ_44100; //采样率44100，越高的频率，越高播放时越接近原声，而且文件越大点
    private int color = Color.parseColor("#546E7A"); //状态颜色
    private boolean autoStart = false; //是否是自动录音
    private boolean keepDisplayOn = false; //屏幕是否唤醒中

    /**
     * Private, so create is the only way to obtain a builder.
     */
    private VoiceMsgFragmentBuilder() {
    }

    public EditVoiceMsgFragment build() {
        // The Intent is never started. It only gathers the values as extras under these key
        // strings, and getExtras then yields the Bundle set as the fragment's arguments.
        Intent intent = new Intent();
        intent.putExtra("filePath", filePath);
        intent.putExtra("color", color);
        intent.putExtra("source", source);
        intent.putExtra("channel", channel);
        intent.putExtra("sampleRate", sampleRate);
        intent.putExtra("autoStart", autoStart);
        intent.putExtra("keepDisplayOn", keepDisplayOn);

        Bundle b = intent.getExtras();
        EditVoiceMsgFragment recordFragment = new EditVoiceMsgFragment();
        recordFragment.setArguments(b);

        return recordFragment;
    }

    public static VoiceMsgFragmentBuilder create() {
        return new VoiceMsgFragmentBuilder();
    }

    public VoiceMsgFragmentBuilder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public VoiceMsgFragmentBuilder setChannel(AudioChannel channel) {
        this.channel = channel;
        return this;
    }

    public VoiceMsgFragmentBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public VoiceMsgFragmentBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public VoiceMsgFragmentBuilder setKeepDisplayOn(boolean keepDisplayOn) {
        this.keepDisplayOn = keepDisplayOn;
        return this;
    }

    public VoiceMsgFragmentBuilder setSampleRate(SampleRate sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public VoiceMsgFragmentBuilder setSource(AudioSource source) {
        this.source = source;
        return this;
    }
}
