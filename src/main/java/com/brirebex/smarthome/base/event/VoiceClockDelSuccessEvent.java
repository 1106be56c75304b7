/*
 * Names a device by uuid plus an int id; the no-argument constructor leaves uuid null and id zero.
 */
package com.brirebex.smarthome.base.event;

public class VoiceClockDelSuccessEvent {

    public String uuid;
    public int id;

    public VoiceClockDelSuccessEvent() {
    }

    public VoiceClockDelSuccessEvent(String uuid, int id) {
        this.uuid = uuid;
        this.id = id;
    }
}
