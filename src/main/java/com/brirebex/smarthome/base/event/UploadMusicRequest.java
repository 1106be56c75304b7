/*
 * Mutable holder for a device id, a music file path and a musicmd5 string, filled through a
 * constructor or setters and read back through getters.
 */
package com.brirebex.smarthome.base.event;

public class UploadMusicRequest {
    private String deviceid;
    private String music; // 背景音乐文件路径
    private String musicmd5;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public UploadMusicRequest() {

    }

    public UploadMusicRequest(String deviceid, String musicName, String music, String musicmd5) {
        this.deviceid = deviceid;
        this.music = music;
        this.musicmd5 = musicmd5;
    }


    public String getDeviceid() {
        return deviceid;
    }

    public String getMusic() {
        return music;
    }

    public String getMusicmd5() {
        return musicmd5;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setMusicmd5(String musicmd5) {
        this.musicmd5 = musicmd5;
    }
}
