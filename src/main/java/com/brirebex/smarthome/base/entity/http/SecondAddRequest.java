/*
 * Builds the request that sets a second password. The constructor encrypts both pass and userpass
 * with PasswordEncryptor, so callers pass plain values, and passtype is fixed at "1".
 */
package com.brirebex.smarthome.base.entity.http;

import utils.PasswordEncryptor;

public class SecondAddRequest {

    public String pass;//加密
    public String userpass;//加密
    public String passtype = "1";

    public SecondAddRequest(String pass, String userpass) {
        this.pass = PasswordEncryptor.encrypt(pass);
        this.userpass = PasswordEncryptor.encrypt(userpass);
    }

    @Override
    public String toString() {
        return "SecondAddRequest{" +
                "pass='" + pass + '\'' +
                ", userpass='" + userpass + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }

}
