/*
 * Describes the water-leak sensor's alarm-state stream as one enum constant. The stream metadata
 * and its label map from DeviceLabels.checkLabels are stored in public fields and returned
 * unchanged by the StreamInfo accessors.
 */
package device.stream;

import java.util.Map;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * 水浸传感器
 */
public enum  WaterSensorSteam implements StreamInfo {
    STATE1("标准", "state1", "报警状态", "/", "/", "0", "string", DeviceLabels.checkLabels);

    /**
     * A field initializer, so every constant has this value regardless of the constructor.
     */
    public String title ="NB水浸传感器（紫橙）";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    /**
     * No constant sets this field, so steamPosValue() returns null until other code writes it. The
     * write affects the one shared constant.
     */
    public OpenCloseMode steamPosValue;

    WaterSensorSteam(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamname;
        this.unitname = unitname;
        this.uniticon = uniticon;
        this.control = control;
        this.keytype = keytype;
        // The reference is kept as passed in, so keyvalue() reflects any later change to
        // DeviceLabels.checkLabels.
        this.keyvalue = keyvalue;
    }

    @Override
    public String control() {
        return control;
    }

    @Override
    public boolean isControl() {
        // STATE1 passes "0", so this is false. Only the exact string "1" would make it true.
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
    public OpenCloseMode steamPosValue() {
        return steamPosValue;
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
