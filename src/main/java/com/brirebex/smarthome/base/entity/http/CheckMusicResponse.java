/*
 * Response carrying musicmd5; isNotExist reads the inherited code.
 */
package com.brirebex.smarthome.base.entity.http;

public class CheckMusicResponse extends BaseResponse {


    public String musicmd5;

    /**
     * True only for code "0004"; a null code yields false because equals runs on the literal.
     */
    public boolean isNotExist() {
        return "0004".equals(code);
    }


    @Override
    public String toString() {
        return "CheckMusicResponse{" +
                "musicmd5='" + musicmd5 + '\'' +
                '}';
    }
}
