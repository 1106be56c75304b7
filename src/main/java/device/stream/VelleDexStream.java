/*
 * Lists the music pad's playback commands as enum constants and returns their metadata through
 * StreamInfo accessors: start, play, next, previous, pause, exit, timed play, mode, volume and
 * current song. isControl() ignores the control field, so a constant changed to "0" would still
 * report as controllable. No constant has a label map or a steamPosValue.
 */
package device.stream;

import java.util.Map;

import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * @Desc: 音乐平板
 */
public enum VelleDexStream implements StreamInfo {
    /**
     * Its keytype is the empty string, while the other nine constants use "string". Code that
     * branches on keytype sees a different value for this stream.
     */
    START_MUSIC("标准", "start_music", "启动音乐播放器", "", "", "1", "", null),
    PLAY_MUSIC("标准", "play_music", "播放", "", "", "1", "string", null),
    NEXT_MUSIC("标准", "next_music", "下一首", "", "", "1", "string", null),
    PREVIOUS_MUSIC("标准", "previous_music", "上一首", "", "", "1", "string", null),
    PAUSE_MUSIC("标准", "pause_music", "暂停", "", "", "1", "string", null),
    EXIT_MUSIC("标准", "exit_music", "退出", "", "", "1", "string", null),
    /**
     * The id is play_time_music while the constant name is PLAY_MUSIC_TIME. Lookups by id and by
     * enum name must use different spellings.
     */
    PLAY_MUSIC_TIME("标准", "play_time_music", "播放指定音乐指定时间", "", "", "1", "string", null),
    CHANGE_MODE("标准", "change_mode", "音乐播放模式调节", "", "", "1", "string", null),
    CHANGE_VOICE("标准", "change_voice", "音量改变", "", "", "1", "string", null),
    GET_SONG("标准", "get_song", "获取当前正在播放的音乐", "", "", "1", "string", null),

    ;
    public String title = "音乐平板";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public OpenCloseMode steamPosValue;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    public static final String TAG = "music_pad";


    VelleDexStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamname;
        this.unitname = unitname;
        this.uniticon = uniticon;
        this.control = control;
        this.keytype = keytype;
        this.keyvalue = keyvalue;

    }

    @Override
    public String control() {
        // Returns the stored "1", which can disagree with isControl() only if the field is
        // reassigned to another value.
        return control;
    }

    // Every music pad stream is treated as controllable
    @Override
    public boolean isControl() {
        return true;
    }

    @Override
    public String keytype() {
        return keytype;
    }

    @Override
    public Map<String, String> keyvalue() {
        return keyvalue;
    }

    @Override
    public OpenCloseMode steamPosValue() {
        return steamPosValue;
    }

    @Override
    public String streamid() {
        return streamid;
    }

    @Override
    public String streamname() {
        return streamname;
    }

    @Override
    public String streamtype() {
        return streamtype;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String uniticon() {
        return uniticon;
    }

    @Override
    public String unitname() {
        return unitname;
    }

}
