/*
 * Builds the registration request body. The four-argument constructor encrypts the password with
 * PasswordEncryptor, then derives check by hashing realname, the encrypted password, mobilephone
 * and vcode with Md5Util.md5Hex. The five-argument constructor stores every value exactly as
 * given, with no encryption or hashing.
 */
package com.brirebex.smarthome.base.entity.http;

import utils.PasswordEncryptor;
import app.json.Md5Util;

public class RegisterRequest {

    public String realname;
    public String password;//加密
    public String mobilephone;
    public String vcode;
    public String check;//md5(realname + password + mobilephone + vcode)

    public RegisterRequest() {
    }

    /**
     * The argument order here is realname, mobilephone, password, vcode, unlike the other
     * constructor. check must be assigned last because initCheck reads the fields already set,
     * including the encrypted password.
     */
    public RegisterRequest(String realname, String mobilephone, String password, String vcode) {
        this.realname = realname;
        this.password = PasswordEncryptor.encrypt(password);
        this.mobilephone = mobilephone;
        this.vcode = vcode;
        this.check = initCheck();
    }

    public RegisterRequest(String realname, String password, String mobilephone, String vcode, String check) {
        this.realname = realname;
        this.password = password;
        this.mobilephone = mobilephone;
        this.vcode = vcode;
        this.check = check;
    }

    /**
     * Concatenates with no separator: realname "a", encrypted password "P", mobilephone "138" and
     * vcode "12" give the input "aP13812". A null field contributes the text "null".
     */
    private String initCheck(){
        String value = realname + password + mobilephone + vcode;
        String result = Md5Util.md5Hex(value);
        return result;
    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "realname='" + realname + '\'' +
                ", password='" + password + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", vcode='" + vcode + '\'' +
                ", check='" + check + '\'' +
                '}';
    }
}
