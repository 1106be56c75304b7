/*
 * Describes the socket's attribute, control and operate streams as enum constants and returns
 * their fixed metadata through StreamInfo accessors. Its constructor accepts an OpenCloseMode, but
 * all three constants pass null for it and for the label map.
 */
package device.stream;

import java.util.Map;

import timer.OpenCloseMode;
import timer.StreamInfo;

public enum SwitchStream implements StreamInfo {
    //{标准|专业|自定义、物模型数据流名称、数据类型、数据单位、图标、可控类型（0不能控，1可控）、数据流键类型、数据流键值}
    ATTRIBUTE1("标准", "attribute1", "属性", "", "", "0", "string", null, null),
    CONTROL1("标准", "control1", "控制", "", "", "1", "string", null, null),
    OPERATE1("标准", "operate1", "操作", "", "", "1", "string", null, null),

    ;
    public String title = "rsd插座";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    public OpenCloseMode steamPosValue;

    public static final String TAG = "switches";


    /**
     * Takes nine arguments with steamPosValue last, the same shape as CurtainStream's constructor.
     */
    SwitchStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue, OpenCloseMode steamPosValue) {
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
    public boolean isControl() {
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
        // Returns null for every constant here, because each passes null as the last constructor
        // argument.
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
