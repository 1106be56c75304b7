/*
 * Enum of three alarm-device data streams, each carrying display metadata and a value-to-label map
 * exposed through the StreamInfo accessors. All three use the same stream type, "/" for unit and
 * icon, "string" key type and control "0". They differ in stream id, display name and label map.
 * The fields are public and mutable, so the accessors return whatever was last assigned.
 */
package device.stream;

import app.labels.DisplayLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

import java.util.Map;

public enum AlarmStreamType implements StreamInfo {

    STATE1("标准", "state1", "报警状态" , "/" , "/", "0", "string", DisplayLabels.alarmLabels),
    VOLTAGE("标准", "voltage", "电压状态", "/", "/", "0", "string", DisplayLabels.voltageLabels),
    HOLD("标准", "hold", "防拆状态", "/", "/", "0", "string", DisplayLabels.tamperLabels);



    /**
     * Same default text for every constant, since it is an initializer rather than a constructor
     * argument.
     */
    public String title="wifi推窗器";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    AlarmStreamType(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // Only the exact string "1" counts; every constant here is built with "0", so this is
        // false unless the field is reassigned.
        return "1".equals(control);
    }
    @Override
    public String title(){
        return title;
    }
    @Override
    public String streamtype(){
        return streamtype;
    }
    /**
     * Not set by the constructor, so it stays null until code assigns it.
     */
    public OpenCloseMode steamPosValue;
    @Override
    public OpenCloseMode steamPosValue() {
        return steamPosValue;
    }
    @Override
    public String streamid(){
        return streamid;
    }
    @Override
    public String streamname(){
        return streamname;
    }
    @Override
    public String unitname(){
        return unitname;
    }
    @Override
    public String uniticon(){
        return uniticon;
    }
    @Override
    public String keytype() {
        return keytype;
    }
    @Override
    public Map<String, String> keyvalue() {
        return keyvalue;
    }

}
