/*
 * Pairs a UserResponse with a message string in public fields.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.UserResponse;

public class LoginEvent {

    public String msg;
    public UserResponse users;

    /**
     * The arguments come response first, then message.
     */
    public LoginEvent(UserResponse users, String msg) {
        this.msg = msg;
        this.users = users;
    }
}
