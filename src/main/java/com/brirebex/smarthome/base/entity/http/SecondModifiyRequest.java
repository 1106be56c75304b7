/*
 * Builds the request that changes the safe password. type selects which kind of old credential
 * opass holds, and the constructor encrypts opass and npass with PasswordEncryptor before storing
 * them.
 */
package com.brirebex.smarthome.base.entity.http;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import utils.PasswordEncryptor;

public class SecondModifiyRequest {
    public static final String TYPE_OLD_SAFEPWD = "1";//1老安全密码
    public static final String TYPE_ACCOUNT_PWD = "2";//2登陆密码
    /**
     * SOURCE retention means the Type constraint is checked only by static analysis such as
     * Android lint. At runtime, any string can still be assigned to type.
     */
    @StringDef({TYPE_OLD_SAFEPWD, TYPE_ACCOUNT_PWD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    @Type
    public String type;// 1 原安全密码 ， 2 登陆密码
    public String opass;//加密
    public String npass;//加密
    /**
     * Fixed at "1" for every request built here; the constructor does not set it.
     */
    public String passtype = "1";

    public SecondModifiyRequest(@Type String type, String opass, String npass) {
        this.type = type;
        this.opass = PasswordEncryptor.encrypt(opass);
        this.npass = PasswordEncryptor.encrypt(npass);
    }

    @Override
    public String toString() {
        return "SecondModifiyRequest{" +
                "type='" + type + '\'' +
                ", opass='" + opass + '\'' +
                ", npass='" + npass + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }
}
