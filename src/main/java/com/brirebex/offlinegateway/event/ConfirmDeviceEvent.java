/*
 * Plain data carrier for the outcome of a device confirmation: two identifiers, a success flag, a
 * network-join flag and a finish flag, all public and mutable after construction.
 */
package com.brirebex.offlinegateway.event;

public class ConfirmDeviceEvent {

    public String duuid;
    public String uuid;
    public boolean success;
    public boolean needJoinNetwork;
    public boolean finishAct;

    /**
     * The four-argument form always leaves finishAct false; use the five-argument constructor to
     * set it.
     */
    public ConfirmDeviceEvent(String duuid, String uuid, boolean success, boolean needJoinNetwork) {
        this.duuid = duuid;
        this.uuid = uuid;
        this.success = success;
        this.needJoinNetwork = needJoinNetwork;
        finishAct = false;
    }

    public ConfirmDeviceEvent(String duuid, String uuid, boolean success, boolean needJoinNetwork, boolean finishAct) {
        this.duuid = duuid;
        this.uuid = uuid;
        this.success = success;
        this.needJoinNetwork = needJoinNetwork;
        this.finishAct = finishAct;
    }
}
