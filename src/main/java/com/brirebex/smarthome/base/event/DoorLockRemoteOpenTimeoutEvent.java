/*
 * Event payload signalling that a remote unlock timed out, wrapping the original request so
 * receivers can match its serial and feed id.
 */
package com.brirebex.smarthome.base.event;

/**
 * 远程授权开门超时的event
 */


public class DoorLockRemoteOpenTimeoutEvent {
    public DoorLockRemoteOpenEvent doorLockRemoteOpenEvent;

    public DoorLockRemoteOpenTimeoutEvent(DoorLockRemoteOpenEvent doorLockRemoteOpenEvent) {
        this.doorLockRemoteOpenEvent = doorLockRemoteOpenEvent;
    }
}
