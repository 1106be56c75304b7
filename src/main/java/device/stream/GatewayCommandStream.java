/*
 * Holds the gateway's command streams as enum constants, each pairing a stream id with a label map
 * from DeviceLabels, and returns that metadata through StreamInfo accessors. All six constants
 * have control "1", so isControl() is true for each. The ids joinnetwork1, deldevice1, reboot1 and
 * queryinfo1, with the same label maps, also appear in GatewayMaintenanceStream.
 */
package device.stream;

import java.util.Map;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import timer.OpenCloseMode;
import timer.StreamInfo;

public enum GatewayCommandStream implements StreamInfo {
    //{标准|专业|自定义、物模型数据流名称、数据类型、数据单位、图标、可控类型（0不能控，1可控）、数据流键类型、数据流键值}
    JOINNETWORK1("标准", "joinnetwork1", "入网", "", "", "1", "string", DeviceLabels.networkDefaultLabels),
    /**
     * Has the same streamname as JOINNETWORK1 but a different id and label map, so a lookup by
     * display name cannot tell the two apart.
     */
    SUBSETTYPE1("标准", "subsettype1", "入网", "", "", "1", "string", DeviceLabels.switchModelLabels),
    DELDEVICE1("标准", "deldevice1", "删除设备", "", "", "1", "string", DeviceLabels.deleteDefaultLabels),
    REBOOT1("标准", "reboot1", "重启", "", "", "1", "string", DeviceLabels.rebootDefaultLabels),
    QUERYINFO1("标准", "queryinfo1", "获取网关信息", "", "", "1", "string",DeviceLabels.gatewayInfoDefaultLabels),
    RING1("标准", "ring1", "响铃", "", "", "1", "string", DeviceLabels.alarmLabels),

    ;
    public String title = "rsd窗帘电机";
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public OpenCloseMode steamPosValue;
    public String control;
    public String keytype;
    public Map<String, String> keyvalue;

    public static final String TAG = "curtain";


    /**
     * There is no OpenCloseMode parameter, so steamPosValue is never set and steamPosValue()
     * returns null.
     */
    GatewayCommandStream(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // Returns the DeviceLabels map held in the field directly. Any change made through it, if
        // the map allows changes, is seen by every other holder of that map.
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
