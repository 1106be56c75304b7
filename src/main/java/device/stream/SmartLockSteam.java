/*
 * Describes the smart lock's streams as five enum constants: door action, user list, app account,
 * user number and operation. Each constant stores its metadata in public fields that the
 * StreamInfo accessors return unchanged. Only two of the constants come with a label map.
 */
package device.stream;

import java.util.Map;

import app.labels.DisplayLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

public enum SmartLockSteam implements StreamInfo {
    STATE1("标准", "state1", "门动作", "/", "/", "1", "string", DisplayLabels.unlockMethodLabels),
    /**
     * USERLIST1, APPNUM1 and USERNUM1 pass null for the label map. keyvalue() therefore returns
     * null for these three, and callers must check for that before doing any lookup.
     */
    USERLIST1("标准", "userlist1", "用户列表", "/", "/", "0", "string", null),
    APPNUM1("标准", "appnum1", "用户app账号", "/", "/", "0", "string", null),
    USERNUM1("标准", "usernum1", "用户编号", "/", "/", "0", "string", null),
    OPERATE1("标准", "operate1", " 操作", "/", "/", "1", "string", DisplayLabels.operationLabels);

    /**
     * Shared by all five constants, because this is a field initializer.
     */
    public String title = "Acme智能门锁";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public String keytype;
    public java.util.Map<String, String> keyvalue;

    /**
     * Not set anywhere here, so it is null for every constant until other code assigns the public
     * field.
     */
    public OpenCloseMode steamPosValue;


    SmartLockSteam(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // True for STATE1 and OPERATE1, which pass "1". False for the other three, which pass "0".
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
