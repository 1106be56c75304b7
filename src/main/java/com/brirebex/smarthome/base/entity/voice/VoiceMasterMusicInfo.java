/*
 * Pairs a long musicitemid with a songname string, both public fields.
 */
package com.brirebex.smarthome.base.entity.voice;

public class VoiceMasterMusicInfo {

    public long musicitemid;
    public String songname;
}
