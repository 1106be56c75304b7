/*
 * Holds one shared list of standard data points for several device kinds: lights, switch boxes,
 * sockets and alarm-style sensors, grouped by the existing section comments. Each constant's eight
 * constructor values go into public fields, and the StreamInfo getters return them unchanged.
 * isControl turns the "1"/"0" flag into a boolean. Light and switch entries are writable, while
 * socket readings and sensor alarms are read-only. Only the five alarm entries carry DisplayLabels
 * maps; every other keyvalue is null.
 */
package device.stream;

import app.labels.DisplayLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

import java.util.Map;

/**
 * tuya设备 数据点
 */
public enum StandardDataPoint implements StreamInfo {
    //Wifi灯 数据点

    SWITCH_LED("标准", "switch_led", "开关", "", "", "1", "string", null),
    WORK_MODE("标准", "work_mode", "模式", "", "", "1", "string", null),
    TEMP_VALUE("标准", "temp_value", "色温", "", "", "1", "string", null),
    /**
     * Each _V2 constant differs from its base entry only in stream id and shares its display name,
     * so streamname cannot tell the pair apart.
     */
    TEMP_VALUE_V2("标准", "temp_value_v2", "色温", "", "", "1", "string", null),
    BRIGHT_VALUE("标准", "bright_value", "亮度", "", "", "1", "string", null),
    BRIGHT_VALUE_V2("标准", "bright_value_v2", "亮度", "", "", "1", "string", null),
    COLOUR_DATA("标准", "colour_data", "彩光HSV", "", "", "1", "string", null),
    COLOUR_DATA_V2("标准", "colour_data_v2", "彩光HSV", "", "", "1", "string", null),
    SCENE_DATA("标准", "scene_data", "情景模式", "", "", "1", "string", null),
    SCENE_DATA_V2("标准", "scene_data_v2", "情景模式", "", "", "1", "string", null),

    //开关盒 数据点

    SWITCH("标准", "switch", "开关", "", "", "1", "string", null),
    /**
     * Each B entry's id differs from its base id only by a trailing capital "B", and both share a
     * display name. Only the exact, case-sensitive id separates, for example, SWITCH from SWITCHB.
     */
    SWITCHB("标准", "switchB", "开关", "", "", "1", "string", null),
    SWITCH_1("标准", "switch_1", "开关1", "", "", "1", "string", null),
    SWITCH_1B("标准", "switch_1B", "开关1", "", "", "1", "string", null),
    SWITCH_2("标准", "switch_2", "开关2", "", "", "1", "string", null),
    SWITCH_2B("标准", "switch_2B", "开关2", "", "", "1", "string", null),
    SWITCH_3("标准", "switch_3", "开关3", "", "", "1", "string", null),
    SWITCH_3B("标准", "switch_3B", "开关3", "", "", "1", "string", null),
    SWITCH_4("标准", "switch_4", "开关4", "", "", "1", "string", null),
    SWITCH_4B("标准", "switch_4B", "开关4", "", "", "1", "string", null),
    SWITCH_USB1("标准", "switch_usb1", "USB插孔", "", "", "1", "string", null),
    SWITCH_USB1B("标准", "switch_usb1B", "USB插孔", "", "", "1", "string", null),

    //插座 数据点

    CUR_CURRENT("标准", "cur_current", "当前电流", "", "", "0", "string", null),
    CUR_POWER("标准", "cur_power", "当前功率", "", "", "0", "string", null),
    CUR_VOLTAGE("标准", "cur_voltage", "当前电压", "", "", "0", "string", null),

    //烟感 数据点

    SMOKE_SENSOR_STATUS("标准", "smoke_sensor_status", "是否报警", "", "", "0", "string", DisplayLabels.alarmStatusLabels),

    //人体传感器 数据点
    PIR("标准", "pir", "是否报警", "", "", "0", "string", DisplayLabels.pirKeyLabels),

    //燃气传感器 数据点

    GAS_SENSOR_STATUS("标准", "gas_sensor_status", "是否报警", "", "", "0", "string", DisplayLabels.alarmLevelLabels),

    //水浸传感器 数据点
    WATER_SENSOR_STATUS("标准", "watersensor_state", "是否报警", "", "", "0", "string", DisplayLabels.alarmModeLabels),

    //门窗传感器 数据点
    DOOR_CONTACT_STATUS("标准", "doorcontact_state", "是否报警", "", "", "0", "string", DisplayLabels.doorLabels),

    ;

    public static final String TAG = "ty_device";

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
     * The constructor never receives this value, so steamPosValue() returns null unless other code
     * assigns the public field.
     */
    public OpenCloseMode steamPosValue;

    /**
     * Keeps each argument as passed, without checks, so a null label map remains null.
     */
    StandardDataPoint(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // SWITCH_1 with "1" gives true and CUR_POWER with "0" gives false. Because the literal is
        // the receiver, a null flag returns false instead of throwing.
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
