/*
 * Response to a crash log upload holding a returned file URL; toString prints it with the
 * inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

public class CrashlogUploadResponse extends BaseResponse {

    public String fileurl;


    @Override
    public String toString() {
        return "CrashlogUploadResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", fileurl='" + fileurl + '\'' +
                '}';
    }
}
