package com.brirebex.smarthome.base.entity.voice;

/**
 * The song a voice device plays now ("cur_music"): collect and play are 0 or 1.
 */
public class VoiceMusicCurItem {

    public int id;
    public String name;
    public String time;
    public int collect;
    public int play;
}
