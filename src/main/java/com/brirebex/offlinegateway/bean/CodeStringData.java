/*
 * Base for responses that carry a numeric code and a message; the response classes here extend it.
 */
package com.brirebex.offlinegateway.bean;

public class CodeStringData {

    public int code;
    public String msg;

    @Override
    public String toString() {
        return "CodeStringData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
