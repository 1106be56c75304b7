/*
 * Extends BaseResponse with the fileurl of an uploaded file; toString prints only that field, not
 * the inherited ones.
 */
package com.brirebex.smarthome.base.entity.http;

public class UploadFileResponse extends BaseResponse {

    public String fileurl;

    public UploadFileResponse(String fileurl) {
        this.fileurl = fileurl;
    }

    @Override
    public String toString() {
        return "UploadFileResponse{" +
                "fileurl='" + fileurl + '\'' +
                '}';
    }
}
