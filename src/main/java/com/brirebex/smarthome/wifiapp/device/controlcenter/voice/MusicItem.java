/*
 * Mutable holder for one music entry: song name, singer, play URL, item id, integer type, function
 * and collect codes, and an answer text. Setters store whatever they are given, null included,
 * with no checks.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public class MusicItem {
    private String songName = "";
    private String singerName = "";
    private String playUrl = "";
    /**
     * Unlike the other string fields, this one has no initializer, so it stays null until
     * setItemid is called.
     */
    private String itemid;
    /**
     * type, function and collect start at 0 until set.
     */
    private int type;
    private int function;
    private int collect;
    private String answerText = "";


    public String getAnswerText() {
        return answerText;
    }

    public int getCollect() {
        return collect;
    }

    public int getFunction() {
        return function;
    }

    public String getItemid() {
        return itemid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSongName() {
        return songName;
    }

    public int getType() {
        return type;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
