/*
 * Describes the infrared blaster's learn, learn-report and send streams as enum constants and
 * returns their metadata through StreamInfo accessors. All three are controllable and carry no
 * label map, so keyvalue() and steamPosValue() return null for each. The class also publishes two
 * packet header constants for use by other code.
 */
package device.stream;

import java.util.Map;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

public enum InfraredStream implements StreamInfo {
    //{标准|专业|自定义、物模型数据流名称、数据类型、数据单位、图标、可控类型（0不能控，1可控）、数据流键类型、数据流键值}
    LEARN1("标准", "learn1", "学习", "", "", "1", "string", null),
    LEARNDATA1("标准", "learndata1", "学习上报", "", "", "1", "string", null),
    SENDCONTROL1("标准", "sendcontrol1", "发送控制", "", "", "1", "string", null),

    ;

    public String title = "WIFI红外宝";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public OpenCloseMode steamPosValue;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;
    public static final String TAG = "infrared";
    /**
     * The two headers are both eight characters long and differ only in their last character. A
     * prefix check must compare the full length to tell them apart.
     */
    public static final String EXTRA_LEARN_PACKET_HEADER = "fafbfcfd";
    public static final String EXTRA_CTL_PACKET_HEADER = "fafbfcfe";

    /**
     * Arguments follow the column comment above the constants; no OpenCloseMode is passed in.
     */
    InfraredStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // Returns true for all three constants, since each has control "1".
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
