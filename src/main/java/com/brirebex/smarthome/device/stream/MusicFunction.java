/*
 * Lists the music tablet's player commands as TimerFunction constants, each an id plus a display
 * name, all with version "1". The constructor copies eight values into public fields. No key-value
 * map is passed and no action is assigned, so keyvalue and getAction return null for all ten
 * commands. The accessors return the stored values to code that reads them through StreamInfo.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;

import java.util.Map;

/**
 * 音乐播放平板的功能流
 */

public enum MusicFunction implements TimerFunction {
    /**
     * 播放器功能
     */
    START_MUSIC("标准", "start_music", "启动音乐播放器", "", "", "1", "", null),
    /**
     * START_MUSIC, above, differs from the other commands in having an empty valueType; every
     * other command here uses "string".
     */
    PLAY_MUSIC("标准", "play_music", "播放", "", "", "1", "string", null),
    NEXT_MUSIC("标准", "next_music", "下一首", "", "", "1", "string", null),
    PREVIOUS_MUSIC("标准", "previous_music", "上一首", "", "", "1", "string", null),
    PAUSE_MUSIC("标准", "pause_music", "暂停", "", "", "1", "string", null),
    EXIT_MUSIC("标准", "exit_music", "退出", "", "", "1", "string", null),
    /**
     * Its id is play_time_music, in a different word order from the constant name, so match on
     * streamid rather than on the constant name.
     */
    PLAY_MUSIC_TIME("标准", "play_time_music", "播放指定音乐指定时间", "", "", "1", "string", null),
    CHANGE_MODE("标准", "change_mode", "音乐播放模式调节", "", "", "1", "string", null),
    CHANGE_VOICE("标准", "change_voice", "音量改变", "", "", "1", "string", null),
    GET_SONG("标准", "get_song", "获取当前正在播放的音乐", "", "", "1", "string", null),
    ;


    // 没有适用项时的默认品牌
    public String brand = "音乐平板";

    public String kind;

    public String streamId;

    public String streamName;

    public String unitName;

    public String remark;

    public String version;

    public String valueType;

    public Map<String, String> keyValues;

    public ActionType action;


    MusicFunction(String kind, String streamId, String streamName, String unitName, String remark, String version, String valueType, Map<String, String> values) {
        this.kind = kind;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.remark = remark;
        this.version = version;
        this.valueType = valueType;
        this.keyValues = values;
    }

    @Override
    public ActionType getAction() {
        return action;
    }

    @Override
    public Map<String, String> keyvalue() {
        return keyValues;
    }

    @Override
    public String streamid() {
        return streamId;
    }

    @Override
    public String streamname() {
        return streamName;
    }

    @Override
    public String unitname() {
        return unitName;
    }
}
