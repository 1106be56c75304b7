package com.brirebex.smarthome.wifiapp.voiceplay;

/**
 * The JSON body of the voice device's "selfintroduce" and "saveintroduce" commands: key names what the
 * device plays (talk, selfintroduce, remind, whatido), value the text saved for it.
 */
public class VoicePlayEntity {

    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
