package com.brirebex.smarthome.base.entity.voice;

/**
 * An alarm clock to save on a voice device (id 0 for a new one).
 */
public class VoiceClockSave {

    public int id;
    public String cron;
    public String mark;
    public int open;
    public int type;
    public String bell;
    public int source;
    public int function;
}
