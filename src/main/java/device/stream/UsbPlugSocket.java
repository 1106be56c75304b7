/*
 * Describes the ten switchable outputs of a USB power strip as enum constants: four USB ports and
 * six plug seats. Every constant has control "1", switchLabels as its label map and OPEN_CLOSE as
 * its mode. So isControl() is true, and neither keyvalue() nor steamPosValue() returns null here.
 * The getters return this stored metadata unchanged.
 */
package device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import java.util.Map;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * usb 插座
 */
public enum UsbPlugSocket implements StreamInfo {

    /**
     * The first USB stream's id is usbpower with no digit, while the others end in 2 to 4. An id
     * built as usbpower plus an index therefore matches only the second to fourth ports.
     */
    USBPOWER("标准", "usbpower", "USB开关一", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    USBPOWER2("标准", "usbpower2", "USB开关二", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    USBPOWER3("标准", "usbpower3", "USB开关三", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    USBPOWER4("标准", "usbpower4", "USB开关四", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    /**
     * plugseat1 through plugseat4 are also streamids in SwitchPoint, where the display names read
     * 插孔 instead of 插座. The enum type decides which name applies.
     */
    PLUGSEAT1("标准", "plugseat1", "插座一", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT2("标准", "plugseat2", "插座二", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT3("标准", "plugseat3", "插座三", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT4("标准", "plugseat4", "插座四", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT5("标准", "plugseat5", "插座五", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE),

    PLUGSEAT6("标准", "plugseat6", "插座六", "", "", "1", "string", DeviceLabels.switchLabels, OpenCloseMode.OPEN_CLOSE);


    /**
     * TAG is a static constant of the enum, separate from the per-constant title. That title value
     * is the same one ScenePowerSwitch and SwitchPoint use.
     */
    public static final String TAG = "slot";

    /**
     * These fields are public and not final, so writing one changes that output's metadata for all
     * code that reads it afterwards.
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
        return "1".equals(control);
    }

    UsbPlugSocket(String streamtype, String streamid, String streamname,String unitname,String uniticon, String control,String keytype,Map<String, String> keyvalue,OpenCloseMode steamPosValue) {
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
