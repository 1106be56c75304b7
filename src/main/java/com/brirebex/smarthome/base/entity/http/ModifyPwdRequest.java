/*
 * Builds a password change or reset request: the passwords are encrypted with PasswordEncryptor,
 * while check is the MD5 hex of the plain values concatenated.
 */
package com.brirebex.smarthome.base.entity.http;

import app.json.Md5Util;
import utils.PasswordEncryptor;

public class ModifyPwdRequest {

    public String phone;
    /**
     * 如果是修改密码就需要输入旧密码，因此op可传可不传。
     * 如果是忘记密码,因为不需要输入旧密码因此op不传。
     */

    public String op;


    public String np;

    public String vcode;
    public String check;

    public ModifyPwdRequest() {
    }

    /**
     * Reset form, where op stays null; check covers the phone, the new password and vcode, so "p",
     * "n" and "v" hash "pnv".
     */
    public ModifyPwdRequest(String phone, String newPwd, String vcode) {
        this.phone = phone;
        this.np = PasswordEncryptor.encrypt(newPwd);
        this.vcode = vcode;

        this.check = Md5Util.md5Hex(phone + newPwd + vcode);
    }

    /**
     * Change form: check hashes the phone, old password, new password and vcode in that order,
     * using the raw passwords rather than the encrypted ones.
     */
    public ModifyPwdRequest(String phone, String oldPwd, String newPwd, String vcode){
        this.phone = phone;
        this.op = PasswordEncryptor.encrypt(oldPwd);
        this.np = PasswordEncryptor.encrypt(newPwd);
        this.vcode = vcode;

        this.check = Md5Util.md5Hex(phone + oldPwd + newPwd + vcode);

    }

    @Override
    public String toString() {
        return "ModifyPwdRequest{" +
                "phone='" + phone + '\'' +
                ", op='" + op + '\'' +
                ", np='" + np + '\'' +
                ", vcode='" + vcode + '\'' +
                ", check='" + check + '\'' +
                '}';
    }
}
