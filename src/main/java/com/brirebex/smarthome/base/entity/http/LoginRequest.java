/*
 * Collects login fields in a plain bean read and written through getters and setters. None of the
 * accessors validate or derive anything, so values such as sign, check and timestamp must be set
 * by the caller before sending.
 */
package com.brirebex.smarthome.base.entity.http;

public class LoginRequest {

    private String area;
    private String check;
    private String icon;
    private String loginname;
    private String machineid;
    /**
     * The only String field with a non-null default, "android"; setMachinetype can replace it.
     */
    private String machinetype = "android";
    private String mobilephone;
    private String openid;
    private String password;
    private String realname;
    private String sign;
    /**
     * A long that stays 0 until set, unlike the String timestamp in GetWXAccessTokenRequest.
     */
    private long timestamp;
    private String type;
    private String vcode;

    public String getArea() {
        return area;
    }

    public String getCheck() {
        return check;
    }

    public String getIcon() {
        return icon;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getMachineid() {
        return machineid;
    }

    public String getMachinetype() {
        return machinetype;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPassword() {
        return password;
    }

    public String getRealname() {
        return realname;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getVcode() {
        return vcode;
    }


    /**
     * Setters store values unchanged; the password is not encrypted here, unlike in
     * ModifyPwdRequest, which runs PasswordEncryptor.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setMachineid(String machineid) {
        this.machineid = machineid;
    }

    public void setMachinetype(String machinetype) {
        this.machinetype = machinetype;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
