package com.brirebex.smarthome.base.entity.voice;

import java.io.Serializable;

/**
 * One alarm clock: cron time, mark, on (open 1) or off, bell, source (1 set by the device) and
 * function.
 */
public class VoiceClockItem implements Serializable {

    public int id;
    public int open;
    public String mark;
    public String cron;
    public String bell;
    public int source;
    public int function;
}
