/*
 * Declares the fixed list of dishwasher data points as enum constants. The constructor stores each
 * constant's eight values in public fields, and the StreamInfo getters return them unchanged.
 * isControl turns the control flag into a boolean. No constant in this list has a label map, a
 * unit name or an icon, so keyvalue() returns null and unitname() and uniticon() return empty
 * strings for every entry.
 */
package device.stream;

import timer.OpenCloseMode;
import timer.StreamInfo;

import java.util.Map;

public enum DishwasherDataPoint implements StreamInfo {

    /**
     * Arguments follow constructor order: stream type, stream id, display name, unit name, unit
     * icon, control flag, key type, label map. A flag of "1" marks a writable point such as this
     * power switch, while "0" marks a read-only report.
     */
    POWERSWITCH("标准", "power1"         , "电源"         , "", "", "1", "string", null),
    LOWERSHELLRUNSTATUS("标准", "wash_stat"       , "洗涤运行状态"         , "", "", "1", "string", null),
    LOWERSHELLORDERMODE("标准", "reservation"     , "预约模式"         , "", "", "1", "string", null),
    LOWERSHELLORDERTIME("标准", "set_res_time"    , "设置预约时间"         , "", "", "1", "string", null),
    FRESHNESSMODE("标准", "refresh"         , "清新"         , "", "", "1", "string", null),
    CHILDLOCK("标准", "child_lock"        , "儿童锁"       , "", "", "1", "string", null),
    NIGHTWASHMODE("标准", "night_wash"        , "夜洗"       , "", "", "1", "string", null),
    /**
     * This entry has the flag "0", so isControl() is false for it. Its id "wash_status" is a
     * different string from LOWERSHELLRUNSTATUS's "wash_stat", so the two points stay distinct.
     */
    LOWERSHELLWASHINGSTATUS("标准", "wash_status"       , "洗涤状态"         , "", "", "0", "string", null),
    LOWERSHELLWASHINGTIME("标准", "remaining"       , "剩余洗涤时间,包含预约时间"         , "", "", "0", "string", null),
    ERRORCODE("标准", "fault_info"       , "故障信息"         , "", "", "0", "string", null),

    LOWERSHELLMODE("标准", "mode_sel"        , "模式选择"       , "", "", "1", "string", null),
    LOWERSHELLWASHINGTEMP("标准", "oper_temp"        , "运行温度"       , "", "", "0", "string", null),
    LOWERSHELLWASHINGTEMPSET("标准", "set_temp"        , "设置运行温度"       , "", "", "1", "string", null),
    LOWERSHELLRINSECOUNT("标准", "rinse_times"        , "漂洗次数"       , "", "", "1", "string", null),
    LOWERSHELLROTATESPEED("标准", "wash_spd"        , "洗涤脱水转速"       , "", "", "1", "string", null),
    LOWERSHELLDRYMODE("标准", "dry_mode"        , "烘干模式"       , "", "", "1", "string", null),
    LOWERSHELLSTAINSTYPE("标准", "stain_rm"        , "顽渍净"       , "", "", "1", "string", null),

    FRESHNESSSTATE("标准", "refresh_stat"        , "清新状态"       , "", "", "0", "string", null),
    NIGHTWASHSTATE("标准", "night_wash_stat"        , "夜洗状态"       , "", "", "0", "string", null),
    CLEANINGREMINDER("标准", "clean_rem"        , "清洁提醒"       , "", "", "0", "string", null),
    CLEANINGCOUNT("标准", "tub_clean"        , "筒清洁次数"       , "", "", "0", "string", null),
    LOWERSHELLPROGRAMRUNNINGRIME("标准", "program_time"        , "程序时间"       , "", "", "0", "string", null),
    LOWERSHELLWASHINGTIMESET("标准", "wash_time_adj"        , "洗涤时间增/减"       , "", "", "1", "string", null),
    LOWERSHELLWASHINGCOUNT("标准", "wash_cmplt_times"        , "洗涤次数"       , "", "", "0", "string", null),
    LOWERSHELLMAINRUNNINGTIME("标准", "main_wash_time"        , "主洗时间"       , "", "", "0", "string", null),

    ;



    public static final String TAG = "ty_device";

    /**
     * Every constant starts with the same title. The field is public and non-final, and each enum
     * constant exists only once, so assigning it on one constant changes what title() returns for
     * all users of that constant.
     */
    public String title = "tuya设备";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    /**
     * No constructor argument sets this field, so steamPosValue() returns null unless other code
     * assigns the public field.
     */
    public OpenCloseMode steamPosValue;

    /**
     * Stores each argument as given, with no copying or checks, so a null keyvalue stays null.
     */
    DishwasherDataPoint(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        return control;
    }

    @Override
    public boolean isControl() {
        // The literal is the receiver, so a null control flag yields false instead of throwing.
        // For example, POWERSWITCH ("1") gives true and ERRORCODE ("0") gives false.
        return "1".equals(control);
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
