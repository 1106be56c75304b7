/*
 * Lists nine sensor data points as enum constants. The constructor stores each entry's eight
 * values, and the StreamInfo getters return them unchanged. Only STATE1 and LED carry
 * DisplayLabels maps. The other seven entries have a null keyvalue, so code reading keyvalue()
 * must handle null.
 */
package device.stream;

import app.labels.DisplayLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

import java.util.Map;

public enum SensorDataPoint implements StreamInfo {
    STATE1("标准", "state1", "工作状态", "/", "/", "0", "string", DisplayLabels.presenceLabels),
    LED("标准", "led", "LED指示灯", "/", "/", "1", "string", DisplayLabels.switchLabels),
    LIGHT("标准", "light", "光感值", "/", "/", "0", "string", null),
    DIFFVAL("标准", "diffval", "光感差值", "/", "/", "1", "string", null),
    AREA("标准", "area", "感应范围", "/", "/", "1", "string", null),
    /**
     * The id "hold" also appears in the presence and window enums with a different display name,
     * so an id identifies a point only together with its enum type.
     */
    HOLD("标准", "hold", "延时时间", "/", "/", "1", "string", null),
    BLOCK("标准", "block", "阻塞时间", "/", "/", "1", "string", null),
    FACTORY("标准", "factory", "恢复出厂设置", "/", "/", "1", "string", null),
    SENSITIVITY("标准", "sensitivity", "灵敏度", "/", "/", "1", "string", null),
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
     * The constructor does not set this field, so steamPosValue() yields null unless some caller
     * assigns the public field.
     */
    public OpenCloseMode steamPosValue;

    SensorDataPoint(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // True for the seven "1" entries such as LED and FACTORY, and false for the read-only
        // STATE1 and LIGHT. A null flag also gives false.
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
