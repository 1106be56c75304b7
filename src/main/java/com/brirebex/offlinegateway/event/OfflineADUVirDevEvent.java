/*
 * Holds an integer code and a message, both public fields set by the constructor.
 */
package com.brirebex.offlinegateway.event;

public class OfflineADUVirDevEvent {

    public int code;
    public String msg;

    public OfflineADUVirDevEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
