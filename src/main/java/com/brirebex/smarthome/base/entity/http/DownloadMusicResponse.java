/*
 * Response holding one Music record. toString prints only the music field, without code and msg,
 * and since Music defines no toString it appears in the default object form.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 下载模板响应
 */
public class DownloadMusicResponse extends BaseResponse {

    public Music music;

    @Override
    public String toString() {
        return "DownloadMusicResponse{" +
                "music=" + music +
                '}';
    }

    public class Music {

        public String _d;
        public String musicmd5;
        public String deviceid;
        public String music;
    }
}
