/*
 * Lists the streams of a multi-gang wall switch as enum constants. There are four plug seats, six
 * power channels and four switch_N channels, plus mode, timing and scene streams. One set of
 * getters returns each constant's metadata unchanged for both StreamInfo interfaces it implements.
 * The fourteen on/off channels carry switchLabels and OPEN_CLOSE, and the eight remaining
 * constants carry null for both.
 */
package device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import java.util.Map;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * 墙壁开关 (多开单控)
 */
public enum SwitchPoint implements StreamInfo, com.brirebex.smarthome.base.model.StreamInfo {
    PLUGSEAT1("标准", "plugseat1", "插孔一", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT2("标准", "plugseat2", "插孔二", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT3("标准", "plugseat3", "插孔三", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT4("标准", "plugseat4", "插孔四", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    POWER1("标准", "power1", "开关一", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    POWER2("标准", "power2", "开关二", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    POWER3("标准", "power3", "开关三", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    POWER4("标准", "power4", "开关四", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    POWER5("标准", "power5", "开关五", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    POWER6("标准", "power6", "开关六", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),


    /**
     * SWITCH1 to SWITCH4 reuse the display names of PLUGSEAT1 to PLUGSEAT4 but have underscored
     * streamids such as switch_1. Because streamname cannot tell these pairs apart, lookups must
     * compare streamid.
     */
    SWITCH1("标准", "switch_1", "插孔一", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    SWITCH2("标准", "switch_2", "插孔二", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    SWITCH3("标准", "switch_3", "插孔三", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    SWITCH4("标准", "switch_4", "插孔四", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    /**
     * From this constant on, keyvalue and steamPosValue are null. keyvalue() and steamPosValue()
     * therefore return null for these eight, and callers must check.
     */
    MODE1("标准", "mode1", "工作模式", "", "", "1", "string", null, null),

    JG_TIME1("标准", "jg_time1", "点动时间", "", "", "1", "string", null, null),

    /**
     * SCENES, ADD_SCENE and DELETE_SCENE share one streamname and are distinguished only by
     * streamid.
     */
    SCENES("标准", "scenes", "单联多控场景", "", "", "1", "string", null, null),

    ADD_SCENE("标准", "add_scene", "单联多控场景", "", "", "1", "string", null, null),

    DELETE_SCENE("标准", "delete_scene", "单联多控场景", "", "", "1", "string", null, null),


    CONDITIONS("标准", "conditions", "本地场景条件", "", "", "1", "string", null, null),

    ACTIONS("标准", "actions", "本地场景动作", "", "", "1", "string", null, null),

    ACTION_SCENE("标准", "action_scene", "本地场景执行", "", "", "1", "string", null, null);


    public static final String TAG = "switches";
    /**
     * These are plain string constants, not enum members, so values() and valueOf do not see them.
     * Each is the matching power streamid with "_type" appended, e.g. power1 gives power1_type.
     */
    public static final String POWER1_TYPE = "power1_type";
    public static final String POWER2_TYPE = "power2_type";
    public static final String POWER3_TYPE = "power3_type";
    public static final String POWER4_TYPE = "power4_type";
    public static final String POWER5_TYPE = "power5_type";
    public static final String POWER6_TYPE = "power6_type";

    /**
     * These fields are public and not final, so an assignment from outside changes that constant
     * for every reader for the rest of the run.
     */
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    /**
     * title is not a constructor argument, so all 22 constants start with this value.
     */
    public String title = "rsd插座";
    public OpenCloseMode steamPosValue;

    @Override
    public boolean isControl() {
        // The literal comes first, so a null control gives false rather than an exception. Every
        // constant here passes "1", so isControl() is true for all of them.
        return "1".equals(control);
    }

    SwitchPoint(String streamtype, String streamid, String streamname, String unitname, String uniticon
            , String control, String keytype, Map<String, String> keyvalue, OpenCloseMode steamPosValue) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamname;
        this.unitname = unitname;
        this.uniticon = uniticon;
        this.control = control;
        this.keytype = keytype;
        this.keyvalue = keyvalue;
        this.steamPosValue = steamPosValue;
    }


    @Override
    public String control() {
        return control;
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
    public String streamid() {
        return streamid;
    }

    @Override
    public OpenCloseMode steamPosValue() {
        return steamPosValue;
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
