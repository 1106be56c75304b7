/*
 * Event payload reporting the outcome of confirming a device, identified by two ids, with flags
 * for success, needJoinNetwork and finishAct.
 */
package com.brirebex.smarthome.base.event;

public class ConfirmDeviceEvent {
    public String duuid;
    public String uuid;
    public boolean success;
    public boolean needJoinNetwork;

    public boolean finishAct;

    /**
     * Defaults finishAct to false; use the five-argument constructor to set it.
     */
    public ConfirmDeviceEvent(String duuid, String uuid, boolean success, boolean needJoinNetwork) {
        this.duuid = duuid;
        this.uuid = uuid;
        this.success = success;
        this.needJoinNetwork = needJoinNetwork;
        this.finishAct = false;
    }

    public ConfirmDeviceEvent(String duuid, String uuid, boolean success, boolean needJoinNetwork, boolean finishAct) {
        this.duuid = duuid;
        this.uuid = uuid;
        this.success = success;
        this.needJoinNetwork = needJoinNetwork;
        this.finishAct = finishAct;
    }
}
