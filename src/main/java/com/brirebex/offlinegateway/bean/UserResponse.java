package com.brirebex.offlinegateway.bean;

import com.brirebex.smarthome.base.entity.User;

/**
 * The LAN gateway's answer to a log-in: code 200 with the account it logged in, or an error code
 * and msg.
 */
public class UserResponse extends CodeStringData {

    public User user;
}
