/*
 * Lists five sensor streams of one device as enum constants, and the StreamInfo getters return
 * each constant's stored metadata. The eight-argument constructor takes no open/close mode. So
 * steamPosValue is never assigned and steamPosValue() returns null for every constant.
 */
package device.stream;

import java.util.Collections;
import java.util.Map;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * 环境传感器
 */
public enum EnvironmentSensor implements StreamInfo {

    /**
     * Every constant passes control "0", so isControl() returns false for all five.
     * Collections.emptyMap() gives keyvalue() an empty map rather than null. That map throws
     * UnsupportedOperationException on put.
     */
    TEMPERATURE("标准", "temperature1", "温度", "度", "", "0", "string", Collections.emptyMap()),
    HUMIDITY("标准", "humidity1", "湿度", "%", "", "0", "string", Collections.emptyMap()),

    PM1("标准", "pm1", "PM1.0", "度", "", "0", "string", Collections.emptyMap()),

    PM25("标准", "pm25", "PM2.5", "度", "", "0", "string", Collections.emptyMap()),

    PM10("标准", "pm10", "PM10", "度", "", "0", "string", Collections.emptyMap());



    /**
     * These fields are public and not final, so writing one changes that enum constant for all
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
    /**
     * title is set here rather than by the constructor, so the five constants share this starting
     * value.
     */
    public String title = "wifi推窗器";
    public OpenCloseMode steamPosValue;

    @Override
    public boolean isControl() {
        // Comparing against the literal keeps a null control from throwing. With "0" on every
        // constant here, the result is false.
        return "1".equals(control);
    }

    EnvironmentSensor(String streamtype, String streamid, String streamname, String unitname, String uniticon
            , String control, String keytype, Map<String, String> keyvalue) {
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
