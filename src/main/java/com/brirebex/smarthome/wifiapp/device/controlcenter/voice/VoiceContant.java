/*
 * Holds the string identifiers of device data streams used by the voice control screens; every
 * member is a public static final String and the class has no behaviour. VoiceFragment sends
 * STREAM_VOICE_ALARM as a control command and recognises the same value, written there as a
 * literal, in incoming stream messages. Identifiers are matched by exact, case-sensitive string
 * equality, so a stream is recognised only when the value here equals the received stream_id
 * character for character, including any trailing digit.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

/**
 * Two pairs of constants hold identical values: STREAM_APPS_UPGRADE with STREAM_ID_APPS_UPGRADE,
 * and STREAM_VOICE_MUSIC with STREAM_VOICE_MUSIC_SET. Code that branches on these strings cannot
 * tell the members of a pair apart, and a switch listing both members of a pair would not compile
 * because of a duplicate case label.
 */
public class VoiceContant {

    //App更新 showprocess
    public static final String STREAM_APPS_UPGRADE = "stream_apps_upgrade";
    //app更新 开始更新 进度
    public static final String STREAM_ID_APPS_UPGRADE = "stream_apps_upgrade";
    /**
     * The value stream_app_upgrade (singular app) is distinct from stream_apps_upgrade above, so
     * the two never compare equal.
     */
    public static final String STREAM_ID_APP_UPGRADE = "stream_app_upgrade";
    //自命名
    public static final String STREAM_VOICE_SELTINTRODUCE = "stream_voice_selfintroduce";
    //播报文字
    public static final String STREAM_VOICE_SPEAK_TEXT = "stream_voice_speak_text";
    //播报APP提示语
    public static final String STREAM_VOICE_SPEAK_VOICE = "stream_voice_speak_voice";
    //设置红外遥控
    public static final String STREAM_VOICE_IRC_CONTROL = "stream_voice_irc _control";

    //设置 界面

    public static final String STREAM_VOICE_SET_VERSION = "stream_voice_set_version";
    public static final String STREAM_VOICE_SET_IRC = "stream_voice_set_irc";//接收红外遥控
    public static final String STREAM_VOICE_SET_WIFILIST = "stream_voice_set_wifilist";//获取wifi列表
    public static final String STREAM_VOICE_SET_CONNECTWIFI = "stream_voice_set_connectwifi";//连接Ap
    public static final String STREAM_VOICE_SET_CLEARCACHE = "stream_voice_set_clearcache";//清除缓存
    public static final String STREAM_VOICE_SET_UPDATE = "stream_voice_set_updata";//升级
    /**
     * This constant and the three Bluetooth constants below use the stream_ble_ prefix rather than
     * stream_voice_. Anything that filters on a stream_voice_ prefix would skip them.
     */
    public static final String STREAM_VOICE_SET_BLUETOOTHLIST = "stream_ble_list";//获取蓝牙设备列表
    public static final String STREAM_VOICE_SET_LIGHT = "stream_voice_set_light";//开关信号灯
    /**
     * This value has no stream_ prefix, unlike its neighbours. It follows the short STREAM_ID_
     * style used further down.
     */
    public static final String STREAM_ID_COLORLIGHTENABLE = "colorlightenable";

    public static final String STREAM_VOICE_SET_OPENBLUETOOTH = "stream_ble_open";//打开蓝牙
    public static final String STREAM_VOICE_SET_CLOSEBLUETOOTH = "stream_ble_close";//关闭蓝牙
    public static final String STREAM_VOICE_SET_CONNECTBLUETOOTH = "stream_ble_conn";//连接蓝牙

    //红外遥控 发送到手机APP
    public static final String STREAM_ID_LEARN1 = "learn1";
    /**
     * The STREAM_ID_ values in these blocks are short ids, and several end in 1. The digit is part
     * of the string and must be kept when comparing.
     */
    public static final String STREAM_ID_SPEAKTEXT = "speaktext";
    public static final String STREAM_ID_SPEAKVOICE = "speakvoice";
    public static final String STREAM_ID_SETIEC = "setirc1";
    //wifiList 发送到手机APP
    public static final String STREAM_ID_FETCHWIFILIST1 = "fetchwifilist1";
    public static final String STREAM_ID_CONNECTWIFI1 = "connectwifi1";
    public static final String STREAM_ID_CLEANCACHE = "cleancache";
    public static final String STREAM_ID_REBOOT1 = "reboot1";
    public static final String STREAM_ID_UPDATA = "updata1";

    //发送到服务器



    public static final String STREAM_ID_UPVERSION = "UpVersion";
    /**
     * This is the only value in the file with capital letters. String equality is case-sensitive,
     * so a lower-case upversion would not match it.
     */
    public static final String STREAM_ID_SENDCONTROL1 = "sendcontrol1";
    public static final String STREAM_ID_SAVEINTRODUCE = "saveintroduce";
    public static final String STREAM_ID_EDIT_CLOCK = "edit_clock";
    public static final String STREAM_ID_GET_CLOCK_LIST = "get_clock_list";

    /**
     * The value is fetchmusiclist1, in the same trailing-1 style as the ids above, not a
     * stream_voice_ value.
     */
    public static final String STREAM_ID_MUSIC_LIST = "fetchmusiclist1";
    public static final String STREAM_VOICE_ASK_FIND = "stream_voice_ask_find";//询问发现红外遥控器
    public static final String STREAM_ID_CUR_MUSIC = "cur_music";

    //设备的操作 开关灯
    public static final String STREAM_ID_DEV_OPERATION="stream_dev_operation";
    //设备的联网
    public static final String STREAM_ID_DEV_NETIN="stream_dev_netin";
    //设备升级
    public static final String STREAM_ID_DEVMANAGE_UPGRADE = "stream_devmanage_upgrade";

    //语音闹钟设置
    public static final String STREAM_VOICE_ALARM = "stream_voice_alarm";
    /**
     * The short alarm id is distinct from STREAM_VOICE_ALARM just above. VoiceFragment sends, and
     * matches against, the stream_voice_alarm value rather than this one.
     */
    public static final String STREAM_ID_ALARM = "alarm";

    //语音闹钟中转
    public static final String STREAM_ID_CLOCK_LIST = "clock_list";//返回的闹钟数据
    public static final String STREAM_ID_DEL_CLOCK = "del_clock";//删除闹钟
    //语音控制 获取音乐 数据
    public static final String STREAM_ID_MUSIC_HISTORY_LIST = "music_history_list";
    public static final String STREAM_ID_MUSIC_COLLECT_LIST = "music_collect_list";
    public static final String STREAM_ID_CTRL_MUSIC = "ctrl_music";

    /**
     * This holds the same value as STREAM_VOICE_MUSIC_SET below.
     */
    public static final String STREAM_VOICE_MUSIC = "stream_voice_music";
    public static final String STREAM_VOICE_MUSIC_LIST = "stream_voice_music_list";
    public static final String STREAM_VOICE_SET = "stream_voice_set";//设置界面 获取系统状态
    public static final String STREAM_VOICE_GET_COMMON_STATE = "stream_voice_get_comon_state";  //语音设备 获取常见状态
    public static final String STREAM_VOICE_IRC_CLOCK_ADD = "stream_voice_clock_add";  //闹钟 添加
    public static final String STREAM_VOICE_IRC_CLOCK_UPDATE = "stream_voice_clock_update";  //闹钟 修改
    public static final String STREAM_VOICE_IRC_CLOCK_DEL = "stream_voice_clock_del";  //闹钟 删除
    public static final String STREAM_VOICE_IRC_CLOCK_FIND = "stream_voice_clock_find";  //闹钟 查找
    public static final String STREAM_VOICE_VOLUME_DOWN = "stream_voice_volume_down";  //音量 减少
    public static final String STREAM_NIGHT_MODE = "stream_night_mode";  //设置 APP夜间模式
    public static final String STREAM_VOICE_REFRESH_VD_LIST = "stream_voice_refresh_vdlist";  //刷新 语音设备列表
    public static final String STREAM_VOICE_VOLUNE_SET = "stream_voice_volume_set";  //设置音量
    public static final String STREAM_VOICE_VOLUNE_UP = "stream_voice_volume_up";  //增大音量
    public static final String STREAM_VOICE_MUSIC_PLAY = "stream_voice_music_play";  //音乐 开始播放
    public static final String STREAM_VOICE_MUSIC_PAUSE = "stream_voice_music_pause";  //音乐 暂停播放
    public static final String STREAM_VOICE_MUSIC_PREVIOUS = "stream_voice_music_previous";  //音乐 上一首
    public static final String STREAM_VOICE_MUSIC_NEXT = "stream_voice_music_next";  //音乐 下一首
    public static final String STREAM_VOICE_MUSIC_COLLECT = "stream_voice_music_collect";  //音乐 收藏
    public static final String STREAM_VOICE_MUSIC_UNCOLLECT = "stream_voice_music_uncollect";  //音乐 取消收藏
    /**
     * This equals STREAM_VOICE_MUSIC. A play-mode message and a generic music message therefore
     * carry the same stream id, and the id alone cannot distinguish them.
     */
    public static final String STREAM_VOICE_MUSIC_SET = "stream_voice_music";  //音乐 播放方式
    public static final String STREAM_VOICE_MUSIC_SPEED = "stream_voice_music_speed";  //音乐 增加 减小 播放速度
    public static final String STREAM_VOICE_MUSIC_CURRENT = "stream_voice_music_current";  //音乐 获取当前音乐  播放进度
    public static final String STREAM_VOICE_MUSIC_REWIND = "stream_voice_music_rewind";  //音乐 重置

}
