/*
 * Lists a light bulb's adjustable streams as enum constants with fixed metadata, read back through
 * StreamInfo accessors: white level, warm level, brightness percent and colour temperature. Every
 * constant is controllable. Every constant has null key labels and a null steamPosValue.
 */
package device.stream;

import java.util.Map;

import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * @Desc: 灯泡
 */
public enum LightStream implements StreamInfo {
    //{标准|专业|自定义、物模型数据流名称、数据类型、数据单位、图标、可控类型（0不能控，1可控）、数据流键类型、数据流键值}
    WHITE_LEVEL("标准", "white_level", "白光", "", "", "1", "string", null),
    YELLOW_LEVEL("标准", "yellow_level", "暖光", "", "", "1", "string", null),
    PERCENT("标准", "percent", "亮度百分比", "", "", "1", "string", null),
    /**
     * This id is mixed case, ColourTemperature, unlike the snake_case ids above. Any
     * case-sensitive match must use this exact spelling.
     */
    COLOUR_TEMPERATURE("标准", "ColourTemperature", "色温", "", "", "1", "string", null),

    ;
    public String title = "tuya设备";//所属品牌
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public OpenCloseMode steamPosValue;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    public static final String TAG = "ty_device";


    /**
     * There is no OpenCloseMode parameter, so steamPosValue stays null for every constant.
     */
    LightStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        return "1".equals(control);
    }

    @Override
    public String keytype() {
        return keytype;
    }

    @Override
    public Map<String, String> keyvalue() {
        // Null for all four constants, so callers must check before reading labels.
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
