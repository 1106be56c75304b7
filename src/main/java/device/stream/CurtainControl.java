/*
 * Describes three streams of one window-opener device as enum constants. The StreamInfo getters
 * return each constant's fixed metadata unchanged. The nine constructor arguments fill the public
 * fields in declaration order.
 */
package device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import java.util.Map;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * 推窗器
 */
public enum CurtainControl implements StreamInfo {

    /**
     * All three constants pass control "1", so isControl() is true for each. Their label maps come
     * from DeviceLabels and keyvalue() hands them back as given.
     */
    PERCENTAGE1("标准", "percentage1", "开合程度", "百分比", "%", "1", "string", DeviceLabels.rangeLabels, null),

    /**
     * Only WORK1 passes an open/close mode, OPEN_CLOSE_PAUSE. PERCENTAGE1 and REVERSE1 pass null,
     * so steamPosValue() can return null and callers must allow for it.
     */
    WORK1("标准", "work1", "操作", "", "", "1", "string", DeviceLabels.modeLabels, OpenCloseMode.OPEN_CLOSE_PAUSE),

    REVERSE1("标准", "reverse1", "开关反向", "", "", "1", "string", DeviceLabels.directionLabels, null);


    /**
     * These fields are public and not final, so an assignment from outside changes that constant
     * for every reader for the rest of the run.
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
     * title is not a constructor argument, so all three constants start with this same value.
     */
    public String title = "wifi推窗器";
    public static final String TAG = "slidingWindow";
    public OpenCloseMode steamPosValue;

    @Override
    public boolean isControl() {
        // The literal comes first, so a null control yields false instead of throwing. "0" or any
        // text other than "1" also yields false.
        return "1".equals(control);
    }

    CurtainControl(String streamtype, String streamid, String streamname, String unitname, String uniticon
            , String control, String keytype, Map<String, String> keyvalue,OpenCloseMode steamPosValue) {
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
