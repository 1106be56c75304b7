/*
 * Builds the body for a verification-code request from a phone number, a numeric type and a check
 * string. The two-argument constructor computes check itself, while the three-argument one stores
 * a precomputed check unchanged.
 */
package com.brirebex.smarthome.base.entity.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.json.Md5Util;

public class SendVerifyCodeRequest {

    /**
     * Values for type. The constructors accept any int and never check it against these three.
     */
    public static final int TYPE_REGISTER = 1;//注册
    public static final int TYPE_MODIFY = 2;//修改
    public static final int TYPE_QUICK_LOGIN = 3;//快捷登陆
    //1：注册 2：修改密码 3:快捷登陆

    /**
     * 手机号
     */
    public String mobilephone;

    /**
     * 验证类型
     */
    public int type;

    /**
     * 校验字符串：使用md5(手机号+验证类型)
     */
    public String check;

    public SendVerifyCodeRequest(String mobilephone, int type) {
        this.mobilephone = mobilephone;
        this.type = type;

        // Java concatenation appends the int's decimal digits with no separator, so phone "12345"
        // with type 2 hashes "123452". A null phone hashes "null2".
        this.check = Md5Util.md5Hex(mobilephone + type);
    }

    public SendVerifyCodeRequest(String mobilephone, int type, String check) {
        this.mobilephone = mobilephone;
        this.type = type;
        this.check = check;
    }

    @Override
    public String toString() {
        return "SendVerifyCodeRequest{" +
                "mobilephone='" + mobilephone + '\'' +
                ", type=" + type +
                ", check='" + check + '\'' +
                '}';
    }

    /**
     * Source retention only, so this annotation is discarded at compile time and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
