package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

/**
 * One question the voice device heard and its answer, as the device reports them in its history stream
 * (JSON). type tells what the answer did: 1, 3 and 4 a clock, 5 music.
 */
public class VoiceHistoryItem {

    private String question;
    private String answer;
    private int type;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getType() {
        return type;
    }
}
