/*
 * Login result: the token issued plus the logged-in user.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.User;

public class LoginResponse extends BaseResponse {
    public String token;
    public User user;

    /**
     * The user is printed through its own toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", token='" + token + '\'' +
                ", user=" + user +
                '}';
    }
}
