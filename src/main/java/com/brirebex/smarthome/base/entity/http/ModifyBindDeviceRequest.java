/*
 * Request that changes a bound device's settings: account and token, device id and name, address,
 * wifi name, direct login name and password, and a new password. Fields are private and reached
 * only through the paired getters and setters.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * No constructor is declared, so every field starts null until its setter is called; nothing here
 * checks that any field is set or well formed before the object is used.
 */
public class ModifyBindDeviceRequest {
    private String account;
    private String accounttype;
    private String directpassword;
    private String directusername;
    private String ipaddr;
    private String modifypassword;
    private String snid;
    private String snname;
    private String token;
    private String wifissid;

    public String getAccount() {
        return account;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public String getDirectpassword() {
        return directpassword;
    }

    public String getDirectusername() {
        return directusername;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public String getModifypassword() {
        return modifypassword;
    }

    public String getSnid() {
        return snid;
    }

    public String getSnname() {
        return snname;
    }

    public String getToken() {
        return token;
    }

    public String getWifissid() {
        return wifissid;
    }

    /**
     * Setters store values as given, with no trimming or null check, so a later call overwrites an
     * earlier one.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public void setDirectpassword(String directpassword) {
        this.directpassword = directpassword;
    }

    public void setDirectusername(String directusername) {
        this.directusername = directusername;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public void setModifypassword(String modifypassword) {
        this.modifypassword = modifypassword;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public void setSnname(String snname) {
        this.snname = snname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWifissid(String wifissid) {
        this.wifissid = wifissid;
    }

}
