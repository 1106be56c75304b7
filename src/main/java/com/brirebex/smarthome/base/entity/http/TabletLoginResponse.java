/*
 * Holds a tablet login reply: status code, message, user type, the previous user last, a token and
 * u. The SerializedName annotations bind the short JSON keys to the m-prefixed fields, and
 * isSuccess compares only the code.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

public class TabletLoginResponse {
    /**
     * {
     * "code": "0000",
     * "msg": "新注册用户涉及到存密码,先登陆",
     * "usertype": "NewUser",               第一次登陆，还是多次登陆 NewUser  User
     * "u": "<USER_ID>",   流平台的端的用户编号
     * "last": "上次登入用户", 多次登陆时，上一个登陆的是谁
     * "token": "<TOKEN>"                 流平台的用户的token
     * }
     */

    @SerializedName("code")
    private String mCode;
    @SerializedName("last")
    private String mLast;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("token")
    private String mToken;
    @SerializedName("u")
    private String mU;
    /**
     * Kept as the raw string from the reply. No constants here list its possible values.
     */
    @SerializedName("usertype")
    private String mUsertype;

    public String getCode() {
        return mCode;
    }

    public String getLast() {
        return mLast;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getToken() {
        return mToken;
    }

    public String getU() {
        return mU;
    }

    public String getUsertype() {
        return mUsertype;
    }

    /**
     * True only for the exact code "0000". A null code gives false because the literal is the
     * receiver of equals.
     */
    public boolean isSuccess() {
        if ("0000".equals(mCode)) {
            return true;
        }
        return false;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setLast(String last) {
        mLast = last;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setU(String u) {
        mU = u;
    }

    public void setUsertype(String usertype) {
        mUsertype = usertype;
    }
}
