/*
 * Describes the voice control panel's eight data points as enum constants. The constructor stores
 * each one's values, and the StreamInfo getters return them as stored. Label maps come from two
 * sources, DeviceLabels and DisplayLabels. Only SPEAKTEXT and SPEAKVOICE have the flag "1", so
 * only they return true from isControl.
 */
package device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import app.labels.DisplayLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

import java.util.Collections;
import java.util.Map;

/**
 * 语音控制板 数据协议
 */
public enum VoiceControlDataPoint implements StreamInfo {

    AIRQUALITY1("标准", "airquality1", "空气质量", "", "", "0", "string", DeviceLabels.airQualityLabels),
    LIGHT1("标准", "light1", "光照强度", "", "", "0", "string", DeviceLabels.lightLabels),
    STATE1("标准", "state1", "有无人状态", "/", "/", "0", "string", DisplayLabels.pirLabels),
    /**
     * TEMPERATURE and HUMIDITY are the only entries with a unit name. They use an immutable empty
     * map rather than null, unlike the two speech entries.
     */
    TEMPERATURE("标准", "temperature1", "温度", "度", "", "0","string" , Collections.emptyMap()),
    HUMIDITY("标准", "humidity1", "湿度", "%", "", "0", "string" , Collections.emptyMap()),
    SPEAKTEXT("标准", "speaktext", "语音文本", "", "", "1", "string", null),
    SPEAKVOICE("标准", "speakvoice", "语音录音", "", "", "1", "string", null),
    /**
     * This last constant has no trailing comma, so appending a new constant after it needs a comma
     * added here before the semicolon line.
     */
    ISSUPPORTINFRARED("标准", "IsSupportInfrared", "是否支持红外", "/", "/", "0", "string", DeviceLabels.supportLabels)

    ;


    /**
     * This tag differs from the "ty_device" tag declared in the other data-point enums that have
     * one.
     */
    public static final String TAG = "voiceControlPanel";

    public String title = "wifi语音控制板";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    /**
     * Not set by the constructor, so steamPosValue() returns null unless assigned elsewhere.
     */
    public OpenCloseMode steamPosValue;

    VoiceControlDataPoint(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
