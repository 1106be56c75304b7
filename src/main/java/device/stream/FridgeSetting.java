/*
 * Enumerates twelve data points of a fridge as constants, and the StreamInfo getters return each
 * constant's fixed metadata unchanged. The first seven pass control "1" and the last five pass
 * "0", so isControl() divides them at that boundary. No constant supplies a label map or an
 * open/close mode.
 */
package device.stream;

import java.util.Map;
import timer.OpenCloseMode;
import timer.StreamInfo;

/**
 * 冰箱 (tuya )
 */
public enum FridgeSetting implements StreamInfo {
    /**
     * Constant names differ from streamids, e.g. COLDSTORAGETEMP carries coldStorageTempC. Finding
     * a constant from an id therefore means scanning values() and comparing streamid(), not
     * calling valueOf. keyvalue is null throughout, so keyvalue() returns null and callers must
     * check before reading it.
     */
    COLDSTORAGETEMP("标准", "coldStorageTempC", "冷藏室温度", "", "", "1", "string", null),

    COLDFREEZETEMPC("标准", "coldFreezeTempC", "冷冻室温度", "", "", "1", "string", null),

    QUICKCOLDMODE("标准", "quickColdMode", "速冷模式", "", "", "1", "string", null),

    QUICKFREEZEMODE("标准", "quickFreezeMode", "速冻模式", "", "", "1", "string", null),

    POWERSAVE("标准", "powerSave", "智能模式", "", "", "1", "string", null),

    CHILDLOCK("标准", "childLock", "儿童锁", "", "", "1", "string", null),


    AWAYHOMEMODE("标准", "awayHomeMode", "假日模式", "", "", "1", "string", null),

    ERRORCODE("标准", "errorCode", "故障信息", "", "", "0", "string", null),

    COLDSTORAGEDOPENONEMINUTE("标准", "coldStoragedOpenOneMinute", "冷藏门一分钟未关", "", "", "0", "string", null),

    LEFTUPDOORSTATUS("标准", "leftUpDoorStatus", "左上门状态", "", "", "0", "string", null),

    RIGHTUPDOORSTATUS("标准", "rightUpDoorStatus", "右上门状态", "", "", "0", "string", null),

    SHUTCOLDSTRTEMP("标准", "shutColdStrtemp", "冷藏关闭模式", "", "", "0", "string", null);

    public static final String TAG = "ty_device";

    /**
     * These fields are public and not final, so changing one alters the shared enum constant
     * everywhere it is used.
     */
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    public String title = "tuya设备";
    /**
     * No constructor argument or assignment sets this field, so steamPosValue() returns null for
     * all twelve constants.
     */
    public OpenCloseMode steamPosValue;

    @Override
    public boolean isControl() {
        // "1".equals(control) is false both for null and for "0". So ERRORCODE through
        // SHUTCOLDSTRTEMP report false and the first seven report true.
        return "1".equals(control);
    }

    FridgeSetting(String streamtype, String streamid, String streamname, String unitname, String uniticon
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
