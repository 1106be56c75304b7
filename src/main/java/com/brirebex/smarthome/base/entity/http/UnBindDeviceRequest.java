/*
 * Holds the fields of a device unbind request behind getters and setters. With no constructor
 * declared, the default one leaves every field null until a setter runs. toString quotes each
 * field, so an unset one prints as 'null'.
 */
package com.brirebex.smarthome.base.entity.http;

public class UnBindDeviceRequest {

    private String account;
    private String directpassword;
    private String token;
    private String snid;
    private String accounttype;
    /**
     * The timestamp is kept as a String, not a number, so whatever text the caller sets is carried
     * and printed unchanged.
     */
    private String timestamp;

    public String getAccount() {
        return account;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public String getDirectpassword() {
        return directpassword;
    }

    public String getSnid() {
        return snid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public void setDirectpassword(String directpassword) {
        this.directpassword = directpassword;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * Every field appears here in declaration order, so a field added to the class also needs a
     * line here to show up in the output.
     */
    @Override
    public String toString() {
        return "UnBindDeviceRequest{" +
                "account='" + account + '\'' +
                ", directpassword='" + directpassword + '\'' +
                ", token='" + token + '\'' +
                ", snid='" + snid + '\'' +
                ", accounttype='" + accounttype + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
