/*
 * Wraps a User in result alongside BaseResponse's code and msg, and toString prints all three; a
 * null result prints as null.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.User;

public class UserInfoResponse extends BaseResponse {

    public User result;

    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

}
