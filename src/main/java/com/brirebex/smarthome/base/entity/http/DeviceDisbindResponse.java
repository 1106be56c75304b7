/*
 * Unbind response with only the inherited code and msg.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceDisbindResponse extends BaseResponse {

    public DeviceDisbindResponse() {
    }

    public DeviceDisbindResponse(String code, String msg) {
        super(code, msg);
    }

    /**
     * True only for code "0000"; a null code yields false because equals runs on the literal.
     */
    public boolean disbindSuccess() {
        return "0000".equals(code);
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
