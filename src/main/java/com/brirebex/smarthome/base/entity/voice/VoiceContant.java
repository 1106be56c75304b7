/*
 * Collects the stream id strings for music, infrared, alarms, device maintenance and the colour
 * light. Each value is the exact key at every place that uses the constant, so changing a value
 * changes that key everywhere. A constant's name and its value can differ, as with
 * STREAM_ID_SETIEC, which holds "setirc1".
 */
package com.brirebex.smarthome.base.entity.voice;

/**
 * 语音识别常量
 */
public class VoiceContant {
    public static final String STREAM_ID_MUSIC_COLLECT_LIST = "music_collect_list";//收藏音乐列表
    public static final String STREAM_ID_MUSIC_HISTORY_LIST = "music_history_list";//历史音乐列表
    public static final String STREAM_ID_CTRL_MUSIC = "ctrl_music";//音乐模式
    public static final String STREAM_ID_CUR_MUSIC="cur_music";//操作当前音乐
    public static final String STREAM_ID_CTRL_MUSIC_NAME="ctrl_music_name";//用于ctrl_music传歌曲信息

    public static final String STREAM_STREAM_IR_CONTROL = "stream_ir_control";//红外控制
    public static final String STREAM_VOICE_ALARM = "stream_voice_alarm";//闹钟

    public static final String STREAM_ID_CLEANCACHE = "cleancache";//清除缓存
    public static final String STREAM_ID_REBOOT1 = "reboot1";//重启
    public static final String STREAM_ID_UPDATA = "updata1";//升级
    public static final String STREAM_ID_CONNECTWIFI1 = "connectwifi1";//连接wifi
    public static final String STREAM_ID_SETIEC = "setirc1";//红外学习
    public static final String STREAM_ID_FETCHWIFILIST1 = "fetchwifilist1";//获取WiFi列表
    public static final String STREAM_ID_FETCHMUSICLIST = "fetchmusiclist1";//获取音乐列表

    //---闹钟信息
    public static final String STREAM_ID_CLOCK_LIST = "clock_list";//闹钟列表
    /**
     * These stream ids for listing, fetching, editing and deleting alarms sit alongside
     * clock_list.
     */
    public static final String STREAM_ID_GET_CLOCK_LIST = "get_clock_list";//获取闹钟列表
    public static final String STREAM_ID_EDIT_CLOCK = "edit_clock";//编辑闹钟
    public static final String STREAM_ID_DEL_CLOCK = "del_clock";//删除闹钟

    //colorlightenable 用于开关彩灯
    public static final String STREAM_ID_COLORLIGHTENABLE = "colorlightenable";
}
