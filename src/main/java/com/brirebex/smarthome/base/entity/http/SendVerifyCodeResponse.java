/*
 * Response to sending a verification code, with an existes field.
 */
package com.brirebex.smarthome.base.entity.http;

public class SendVerifyCodeResponse extends BaseResponse {

    public String existes;

    @Override
    public String toString() {
        return "SendVerifyCodeResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", existes='" + existes + '\'' +
                '}';
    }

    /**
     * Reads code, not existes: true only when code is "1001".
     */
    public boolean isExist() {
        return "1001".equals(code);
    }
}
