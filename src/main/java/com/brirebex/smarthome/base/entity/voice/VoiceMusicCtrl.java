package com.brirebex.smarthome.base.entity.voice;

/**
 * A music command for a voice device, sent as JSON on its "ctrl_music" stream.
 */
public class VoiceMusicCtrl {

    public int id;
    public int type;

    public VoiceMusicCtrl(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
