/*
 * Declares the gas sensor's streams as enum constants and exposes their metadata through
 * StreamInfo accessors that return the fields unchanged. The constructor has no OpenCloseMode
 * parameter, so steamPosValue is null for all three constants.
 */
package device.stream;

import java.util.Map;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * @Desc: 燃气传感器
 */
public enum GasStream implements StreamInfo {
    /**
     * STATE1 and CONCENTRATION1 have control "0", so isControl() is false for them; CONTROL1 has "1".
     * Unit and icon hold "/" instead of the empty string used elsewhere, so an emptiness check
     * will not skip them.
     */
    STATE1("标准", "state1", "燃气状态", "/", "/", "0", "string",DeviceLabels.statusLabels),
    /**
     * Has no label map, so keyvalue() returns null for this stream, unlike STATE1 and CONTROL1.
     */
    CONCENTRATION1("标准", "concentration1", "可燃气体浓度", "/", "/", "0", "string", null),
    CONTROL1("标准", "control1", "控制机械手",  "/", "/", "1", "string", DeviceLabels.onOffLabels),

    ;

    public String title = "wifi推窗器";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public OpenCloseMode steamPosValue;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    /**
     * Takes eight arguments in the same column order as the sibling enums that have no
     * OpenCloseMode. The fields are public and mutable, so a later assignment changes the value
     * for every user of the constant.
     */
    GasStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // Only CONTROL1 returns true. A null control also gives false because the literal is the
        // receiver.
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
