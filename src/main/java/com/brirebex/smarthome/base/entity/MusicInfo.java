/*
 * Describes one music track with public fields and is Serializable, so it can be written with Java
 * serialization. The full constructor fills every descriptive field, while the short one sets only
 * duration, title and id. Neither constructor sets musicId or isPlaying, which callers assign
 * directly or through setPlaying.
 */
package com.brirebex.smarthome.base.entity;

import java.io.Serializable;

/**
 * 音乐信息
 */
public class MusicInfo implements Serializable {

    public boolean isPlaying;
    public String album;
    public String artist;
    public String artist_key;
    public String data;
    public String display_name;
    public String title_key;
    public String title;
    public int size;
    public int id;
    public String musicId;
    public long duration;

    public MusicInfo(String album, long duration, String artist, String artist_key, String data, String display_name, String title_key, String title, int size, int id) {
        this.album = album;
        this.duration = duration;
        this.artist = artist;
        this.artist_key = artist_key;
        this.data = data;
        this.display_name = display_name;
        this.title_key = title_key;
        this.title = title;
        this.size = size;
        this.id = id;
    }

    /**
     * Leaves album, artist, artist_key, data, display_name and title_key null and size 0, so
     * readers must treat those as absent for tracks built this way.
     */
    public MusicInfo(long duration, String title, int id) {
        this.duration = duration;
        this.title = title;
        this.id = id;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public String toString() {
        // Omits isPlaying and musicId, so two tracks that differ only in those fields print alike.
        return "VoiceMasterMusicInfo{" +
                "album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", artist_key='" + artist_key + '\'' +
                ", data='" + data + '\'' +
                ", display_name='" + display_name + '\'' +
                ", title_key='" + title_key + '\'' +
                ", title='" + title + '\'' +
                ", size=" + size +
                ", id=" + id +
                ", duration=" + duration +
                '}';
    }
}
