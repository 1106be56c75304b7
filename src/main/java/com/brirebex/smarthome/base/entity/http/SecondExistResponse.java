/*
 * Existence-check response decided from the inherited code.
 */
package com.brirebex.smarthome.base.entity.http;

public class SecondExistResponse extends BaseResponse {
    public static final String RESUT_SC_UNEXIST = "7205";
    public static final String RESUT_SC_EXIST = "7206";

    public String passtype;

    /**
     * Compares against the constant, so a null code gives false; a code that is neither 7205 nor
     * 7206 makes both isExist and unExist false.
     */
    public boolean isExist() {
        return RESUT_SC_EXIST.equals(code);
    }

    public boolean unExist() {
        return RESUT_SC_UNEXIST.equals(code);
    }

    @Override
    public String toString() {
        return "SecondExistResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }
}
