/*
 * Describes the door-contact action and state stream as one enum constant that carries its
 * StreamInfo metadata in public fields. The label map comes from DisplayLabels.contactLabels, and
 * each accessor returns a stored field without changing it.
 */
package device.stream;

import java.util.Map;

import app.labels.DisplayLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * 门磁
 */
public enum  DoorActionSteam implements StreamInfo {
    STATE1("标准", "state1", "开关门动作及状态", "/", "/", "0", "string", DisplayLabels.contactLabels);
    /**
     * This is a fixed initializer, so it is the same for every constant and cannot be set through
     * the constructor.
     */
    public String title ="门磁";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    /**
     * Nothing here assigns this field, so steamPosValue() returns null unless other code writes to
     * the public field on the shared constant.
     */
    public OpenCloseMode steamPosValue;

    DoorActionSteam(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamname;
        this.unitname = unitname;
        this.uniticon = uniticon;
        this.control = control;
        this.keytype = keytype;
        // Only the map reference is stored. Later changes to DisplayLabels.contactLabels therefore
        // show up through keyvalue().
        this.keyvalue = keyvalue;
    }

    @Override
    public String control() {
        return control;
    }

    @Override
    public boolean isControl() {
        // STATE1 passes "0", so the result is false. Only the exact string "1" makes it true.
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
