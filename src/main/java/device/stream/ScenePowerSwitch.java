/*
 * Defines six button streams of a scene switch as enum constants, and the StreamInfo getters
 * return each constant's metadata unchanged. All six share one shape: control "1",
 * DeviceLabels.triggerLabels as the label map and a null open/close mode. They differ only in
 * streamid and display name.
 */
package device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import java.util.Map;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * 场景开关
 */
public enum ScenePowerSwitch implements StreamInfo {

    /**
     * The streamids power1 to power6 are the same strings SwitchPoint uses. There they carry
     * switchLabels and OPEN_CLOSE instead, so the enum type, not the id alone, decides which
     * metadata applies.
     */
    POWER1("标准", "power1", "按键一", "", "", "1", "string", DeviceLabels.triggerLabels, null),

    POWER2("标准", "power2", "按键二", "", "", "1", "string", DeviceLabels.triggerLabels, null),

    POWER3("标准", "power3", "按键三", "", "", "1", "string", DeviceLabels.triggerLabels, null),

    POWER4("标准", "power4", "按键四", "", "", "1", "string", DeviceLabels.triggerLabels, null),

    POWER5("标准", "power5", "按键五", "", "", "1", "string", DeviceLabels.triggerLabels, null),

    POWER6("标准", "power6", "按键六", "", "", "1", "string", DeviceLabels.triggerLabels, null);


    /**
     * TAG is static and separate from title. Its value differs from SwitchPoint.TAG, although both
     * enums give their constants the title "rsd插座".
     */
    public static final String TAG = "sceneSwitche";

    /**
     * These fields are public and not final, so an outside assignment changes that button's
     * metadata for every later reader.
     */
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    public String title = "rsd插座";
    public OpenCloseMode steamPosValue;

    @Override
    public boolean isControl() {
        // Putting the literal first keeps a null control from throwing. Every constant here has
        // "1", so all six return true.
        return "1".equals(control);
    }

    ScenePowerSwitch(String streamtype, String streamid, String streamname,String unitname,String uniticon, String control,String keytype,Map<String, String> keyvalue,OpenCloseMode steamPosValue) {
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
