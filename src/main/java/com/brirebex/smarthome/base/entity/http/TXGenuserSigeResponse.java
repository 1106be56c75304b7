/*
 * A base reply whose result field carries a single string. toString prints it together with code
 * and msg.
 */
package com.brirebex.smarthome.base.entity.http;

public class TXGenuserSigeResponse extends BaseResponse {

    /**
     * result : <USER_SIG>
     */

    public String result;

    @Override
    public String toString() {
        return "TXGenuserSigeResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
