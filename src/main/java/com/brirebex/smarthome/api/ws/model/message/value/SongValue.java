/*
 * Plain holder for a song-playback value: volume, play mode, status, position and a result code,
 * with the track described by a nested TrackInfo. STREAM_ID names the stream this value belongs
 * to, and every field is public and read or written directly.
 */
package com.brirebex.smarthome.api.ws.model.message.value;

/**
 * 播放音乐的数据值
 */
public class SongValue {

    public static String STREAM_ID = "song";

    /**
     * 音乐信息
     */
    public TrackInfo trackInfo;

    /**
     * 设备当前值
     */
    public int currentVolume;
    /**
     * 设备最大值
     */
    public int maxVolume;

    /**
     * 设备当前播放模式
     */
    public int mode;
    /**
     * 设备当前状态
     */
    public int currentStatus;

    /**
     * 播放进度
     */
    public long position;
    /**
     * 设备返回的音乐播放状态
     */
    public int code;

    @Override
    public String toString() {
        // Includes trackInfo through its own toString, so a missing track prints as "null".
        return "SongValue{" +
                "trackInfo=" + trackInfo +
                ", currentVolume=" + currentVolume +
                ", maxVolume=" + maxVolume +
                ", mode=" + mode +
                ", currentStatus=" + currentStatus +
                ", position=" + position +
                ", code=" + code +
                '}';
    }

    /**
     * 音乐信息
     */
    public static class TrackInfo {

        public String title_key;
        public String title;
        /**
         * 音乐ID
         */
        public int id;
        /**
         * 音频文件大小
         */
        public int size;
        /**
         * 音乐的长度
         */
        public int duration;
        public String musicId;

        @Override
        public String toString() {
            // Prints title_key, title, size, id and duration; musicId is not included in the text.
            return "TrackInfo{" +
                    "title_key='" + title_key + '\'' +
                    ", title='" + title + '\'' +
                    ", size=" + size +
                    ", id=" + id +
                    ", duration=" + duration +
                    '}';
        }
    }
}
