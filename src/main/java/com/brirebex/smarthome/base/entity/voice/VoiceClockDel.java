/*
 * Holds a single int id and nothing else, set after construction.
 */
package com.brirebex.smarthome.base.entity.voice;

public class VoiceClockDel {

    public int id;
}
