/*
 * Carries only the uuid passed to its constructor, nothing else.
 */
package com.brirebex.smarthome.base.event;

public class VoiceClockSaveSuccessEvent {

    public String uuid;

    public VoiceClockSaveSuccessEvent(String uuid) {
        this.uuid = uuid;
    }
}
