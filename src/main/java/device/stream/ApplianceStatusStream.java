/*
 * Describes the data streams of one appliance as enum constants. Each constant holds a fixed row
 * of metadata: type, stream id, display name, unit, icon, control flag, key type and key labels.
 * The StreamInfo accessors below return that metadata unchanged. The fields are public and not
 * final, so a write through any constant changes what every caller sees for the rest of the run.
 */
package device.stream;

import java.util.Map;

import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * @Desc: 家电伴侣
 */
public enum ApplianceStatusStream implements StreamInfo {
    /**
     * Constants with control "1" report isControl() true: POWER, MODE, RUNSTATE, CHILDLOCK,
     * DOORSTATE and ORDER. The "0" ones are read-only status streams. Every keyvalue here is null.
     */
    POWER("标准", "power", "开关状态", "", "", "1", "string", null),
    MODE("标准", "mode", "模式", "", "", "1", "string", null),
    LACKWATER("标准", "lackwater", "缺水", "", "", "0", "string", null),
    WATERFULL("标准", "waterfull", "废水满", "", "", "0", "string", null),
    RUNSTATE("标准", "runstate", "运行状态", "", "", "1", "string", null),
    CHILDLOCK("标准", "childlock", "儿童锁", "", "", "1", "string", null),
    ALARM("标准", "alarm", "故障码", "", "", "0", "string", null),
    WOKRMODE("标准", "workemode", "工作模式", "", "", "0", "string", null),
    TIME("标准", "time", "运行时间", "", "", "0", "string", null),
    DOORSTATE("标准", "doorstate", "门状态", "", "", "1", "string", null),
    ORDER("标准", "order", "预约", "", "", "1", "string", null),

    ;

    public String title = "tuya设备";//所属品牌
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public OpenCloseMode steamPosValue;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    public static final String TAG = "ty_device";


    /**
     * There is no OpenCloseMode parameter, so steamPosValue stays null for every constant and
     * steamPosValue() returns null.
     */
    ApplianceStatusStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // The literal is the receiver, so a null control yields false instead of throwing; any
        // value other than "1" also yields false.
        return "1".equals(control);
    }

    @Override
    public String keytype() {
        return keytype;
    }

    @Override
    public Map<String, String> keyvalue() {
        // Returns the field itself, which is null for every constant here, so callers must
        // null-check before iterating.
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
