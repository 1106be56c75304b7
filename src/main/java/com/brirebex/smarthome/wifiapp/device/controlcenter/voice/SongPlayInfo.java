/*
 * Mutable holder for one playback snapshot: state, song and singer, current position and duration,
 * URL, mode, volume, and collect and function codes. No field has an initializer, so the strings
 * start as null and the numbers start at 0 until set. Setters store values as given, with no range
 * checks.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public class SongPlayInfo {
    private int playState;
    private String songName;
    private String singerName;
    /**
     * Position and duration are longs, and nothing here keeps the position within the duration.
     */
    private long playCurrentPosition;
    private long playDuration;
    private String playUrl;
    /**
     * playMode and playVolume are plain ints, and any value is accepted.
     */
    private int playMode;
    private int playVolume;
    /**
     * collect and function share their names and int types with the fields of MusicItem.
     */
    private int collect;
    private int function;


    public int getCollect() {
        return collect;
    }

    public int getFunction() {
        return function;
    }

    public long getPlayCurrentPosition() {
        return playCurrentPosition;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlayState() {
        return playState;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPlayVolume() {
        return playVolume;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSongName() {
        return songName;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public void setPlayCurrentPosition(long playCurrentPosition) {
        this.playCurrentPosition = playCurrentPosition;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayVolume(int playVolume) {
        this.playVolume = playVolume;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }
}
