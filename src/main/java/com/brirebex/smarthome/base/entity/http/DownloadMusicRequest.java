/*
 * Request for the music of one device, identified by token and deviceid. Both values are set only
 * by the constructor, and toString prints both of them, token included.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 下载模板请求
 */
public class DownloadMusicRequest {

    public String token;

    public String deviceid;

    public DownloadMusicRequest(String token, String deviceid) {
        this.token = token;
        this.deviceid = deviceid;
    }

    @Override
    public String toString() {
        return "DownloadMusicRequest{" +
                "token='" + token + '\'' +
                ", deviceid='" + deviceid + '\'' +
                '}';
    }
}
