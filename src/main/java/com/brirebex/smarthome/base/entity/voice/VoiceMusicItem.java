/*
 * One song row: an int id, a name and a time string.
 */
package com.brirebex.smarthome.base.entity.voice;

public class VoiceMusicItem {

    public int id;
    public String name;
    public String time;
}
