/*
 * Pairs an integer code with a message string, both public and mutable.
 */
package com.brirebex.offlinegateway.event;

public class LocalLogoutEvent {

    public int code;
    public String msg;

    public LocalLogoutEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
