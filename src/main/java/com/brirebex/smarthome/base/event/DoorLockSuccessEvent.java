/*
 * Event payload sent after a successful unlock, holding a single openLock string.
 */
package com.brirebex.smarthome.base.event;

/**
 * 开门成功后的event
 */


public class DoorLockSuccessEvent {
    public String openLock;

    public DoorLockSuccessEvent(String openLock) {
        this.openLock = openLock;
    }

    @Override
    public String toString() {
        return "VoiceClockDelSuccessEvent{" +
                "openLock='" + openLock + '\'' +
                '}';
    }
}
