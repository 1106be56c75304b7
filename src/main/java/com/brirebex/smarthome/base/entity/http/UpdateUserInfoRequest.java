/*
 * Holds a user's token and profile fields for an update. The no-argument constructor leaves all
 * five fields null, while the other constructor fills each field from its argument.
 */
package com.brirebex.smarthome.base.entity.http;

public class UpdateUserInfoRequest {
    public String token;
    public String realname;
    public String email;
    public String address;
    public String icon;


    public UpdateUserInfoRequest() {
    }

    public UpdateUserInfoRequest(String token, String realName, String email, String address, String icon) {
        this.token = token;
        // The parameter is named realName but the field is realname, and toString prints the
        // field's name.
        this.realname = realName;
        this.email = email;
        this.address = address;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "UpdateUserInfoRequest{" +
                "token='" + token + '\'' +
                ", realname='" + realname + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
