/*
 * Declares four presence-sensor data points as enum constants, and the StreamInfo getters return
 * their stored values directly. isControl derives writability from the "1"/"0" control flag. Three
 * read-only points map raw values through shared DisplayLabels maps. NOBODYTIME is the only
 * writable point and uses an empty map instead.
 */
package device.stream;

import app.labels.DisplayLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

import java.util.Collections;
import java.util.Map;

public enum PresenceDataPoint implements StreamInfo {

    STATE1("标准", "state1", "有无人状态", "/", "/", "0", "string", DisplayLabels.pirLabels),
    VOLTAGE("标准", "voltage", "电压状态", "/", "/", "0", "string", DisplayLabels.voltageLabels),
    HOLD("标准", "hold", "防拆状态", "/", "/", "0", "string", DisplayLabels.tamperLabels),
    /**
     * Collections.emptyMap() is immutable, so callers can read keyvalue() here, but any put on it
     * throws UnsupportedOperationException.
     */
    NOBODYTIME("标准", "nobodytime1", "有人至无人间隔时间", "/", "/", "1", "string", Collections.emptyMap()),


    ;


    /**
     * Every constant shares this initial title, which is the same text used by
     * WindowAlarmDataPoint and WindowPusherDataPoint.
     */
    public String title = "wifi推窗器";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    public OpenCloseMode steamPosValue;

    PresenceDataPoint(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // A null flag gives false rather than an exception. STATE1 with "0" gives false, and
        // NOBODYTIME with "1" gives true.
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
