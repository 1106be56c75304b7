/*
 * Lists the curtain motor's data streams as enum constants and returns their fixed metadata
 * through the accessor methods. It implements two interfaces that share the simple name
 * StreamInfo, the second written fully qualified so both can be named in one declaration. Each
 * accessor just returns the matching field. The constructor takes a ninth argument, so a constant
 * can carry an OpenCloseMode.
 */
package device.stream;

import java.util.Map;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

public enum CurtainStream implements StreamInfo, com.brirebex.smarthome.base.model.StreamInfo {
    //{标准|专业|自定义、物模型数据流名称、数据类型、数据单位、图标、可控类型（0不能控，1可控）、数据流键类型、数据流键值}
    PERCENTAGE("标准", "per", "开合程度", "百分比", "%", "1", "string", DeviceLabels.rangeLabels, null),
    /**
     * Only WORK1 sets steamPosValue, to OPEN_CLOSE_PAUSE; the other four constants pass null. FLIP
     * and MODE1 have no label map. REVERSE1 and FLIP share the same streamname, so only streamid
     * tells them apart.
     */
    WORK1("标准", "work1", "操作",  "", "", "1", "string", DeviceLabels.modeLabels, OpenCloseMode.OPEN_CLOSE_PAUSE),
    REVERSE1("标准", "reverse1", "开关反向", "", "", "1", "string", DeviceLabels.directionLabels, null),
    FLIP("标准", "flip", "开关反向", "", "", "1", "string", null, null),
    MODE1("标准", "mode1", "点动连动切换", "", "", "1", "string", null, null),



    ;
    public String title = "rsd窗帘电机";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    public OpenCloseMode steamPosValue;
    public static final String TAG = "curtain";


    /**
     * Arguments follow the column order given in the comment above the constants, with
     * steamPosValue last. Swapping control and keytype would change what isControl() reports.
     */
    CurtainStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue,OpenCloseMode steamPosValue) {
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
        // A null control, or any value other than "1", gives false; all five constants here use
        // "1".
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
