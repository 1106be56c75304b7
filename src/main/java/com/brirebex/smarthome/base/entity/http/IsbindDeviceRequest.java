/*
 * Request asking whether an account is bound, built from the account, its token and its account
 * type.
 */
package com.brirebex.smarthome.base.entity.http;

public class IsbindDeviceRequest {
    public String account;
    public String token;
    public String accounttype;

    /**
     * The phone argument is stored as account; the order is phone, then token, then type.
     */
    public IsbindDeviceRequest(String phone, String token, String accounttype) {
        this.account = phone;
        this.token = token;
        this.accounttype = accounttype;
    }


    public IsbindDeviceRequest() {
    }

    @Override
    public String toString() {
        return "IsbindDeviceRequest{" +
                "account='" + account + '\'' +
                ", token='" + token + '\'' +
                ", accounttype='" + accounttype + '\'' +
                '}';
    }
}
