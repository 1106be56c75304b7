/*
 * Event payload for a remote unlock authorization, carrying a serial string and the lock's feed
 * id; the timeout event wraps this same object.
 */
package com.brirebex.smarthome.base.event;

/**
 * 远程授权开门的event
 */


public class DoorLockRemoteOpenEvent {

    public String serial;
    public long feedid;

    public DoorLockRemoteOpenEvent(String serial, long feedid) {
        this.serial = serial;
        this.feedid = feedid;
    }

    @Override
    public String toString() {
        return "DoorLockRemoteOpenEvent{" +
                "serial='" + serial + '\'' +
                ", feedid=" + feedid +
                '}';
    }
}
