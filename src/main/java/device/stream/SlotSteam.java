/*
 * Lists two streams, VIDEO and PRESET, each as an enum constant whose public fields hold the
 * stream metadata returned through the ISteamInfo accessors. This enum has no steamPosValue field,
 * unlike the StreamInfo enums next to it.
 */
package device.stream;

import com.brirebex.smarthome.base.model.ISteamInfo;

import java.util.Collections;
import java.util.Map;

import com.brirebex.smarthome.device.labels.DeviceLabels;

/**
 * 插座
 */
public enum SlotSteam implements ISteamInfo {
    /**
     * Collections.singletonMap gives an immutable map with the single entry "1" to "/". Any put
     * through keyvalue() throws UnsupportedOperationException.
     */
    VIDEO("标准", "video", "打开摄像", "", "", "1", "string", Collections.singletonMap("1", "/")),
    PRESET("标准", "preset", "预置点编号", "", "", "1", "string", DeviceLabels.separatorLabels);
    /**
     * A static constant. No accessor in this enum reads it.
     */
    public static final String TAG = "slot";

    /**
     * The same value for both constants, because it is an initializer and not a constructor
     * argument.
     */
    public String title = "Acme插座";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public java.util.Map<String, String> keyvalue;

    SlotSteam(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // Both VIDEO and PRESET pass "1", so this returns true for every constant in this enum.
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
