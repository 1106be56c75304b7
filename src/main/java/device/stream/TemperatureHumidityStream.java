/*
 * Declares the temperature and humidity readings as two read-only enum streams and returns their
 * metadata through StreamInfo accessors. Both have control "0", so isControl() is false for each.
 */
package device.stream;

import java.util.Collections;
import java.util.Map;

import timer.OpenCloseMode;
import timer.StreamInfo;

public enum TemperatureHumidityStream implements StreamInfo {
    //{标准|专业|自定义、物模型数据流名称、数据类型、数据单位、图标、可控类型（0不能控，1可控）、数据流键类型、数据流键值}
    TEMPERATURE("标准", "temperature1", "温度", "度", "", "0", "string", Collections.emptyMap()),
    HUMIDITY("标准", "humidity1", "湿度", "%", "", "0", "string", Collections.emptyMap()),
    ;
    public String title = "wifi推窗器";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    /**
     * Never assigned, so steamPosValue() returns null for both constants.
     */
    public OpenCloseMode steamPosValue;

    TemperatureHumidityStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // False for both constants. Because the literal is the receiver, a null control also gives
        // false.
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
