package com.brirebex.smarthome.base.event;

public class VoiceClockDelSuccessEvent {

    public String uuid;
    public int id;
}
