/*
 * Holds one HeartbeatResponse in a public mutable field, taken unchecked from the constructor
 * argument.
 */
package com.brirebex.offlinegateway.event;

import com.brirebex.offlinegateway.bean.HeartbeatResponse;

public class HeartbeatEvent {

    public HeartbeatResponse heartbeatResponse;

    public HeartbeatEvent(HeartbeatResponse heartbeatResponse) {
        this.heartbeatResponse = heartbeatResponse;
    }
}
