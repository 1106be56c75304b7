/*
 * Lists the gateway streams offered for timers and scenes, as TimerFunction constants built from a
 * stream descriptor plus a DeviceLabels key-value map. It holds the same four streams as
 * GatewayControl, with identical ids, names and maps, plus SUBSETTYPE1. The constructor sets no
 * action, so getAction returns null for all five, and the accessors return the constructor's
 * values.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;

import java.util.Map;

/**
 * 网关定时、情景的功能流
 */

public enum GatewayFunction implements TimerFunction {

    JOINNETWORK1("标准", "joinnetwork1", "入网", "", "", "1", "string", DeviceLabels.powerOnDefault),

    /**
     * It has the same display name as JOINNETWORK1 but its own id, so code that must tell the two
     * apart has to use streamid, not streamname.
     */
    SUBSETTYPE1("标准", "subsettype1", "入网", "", "", "1", "string", DeviceLabels.subsetTypeDefault),

    DELDEVICE1("标准", "deldevice1", "删除设备", "", "", "1", "string", DeviceLabels.deleteDefault),

    REBOOT1("标准", "reboot1", "重启", "", "", "1", "string", DeviceLabels.restartDefault),

    QUERYINFO1("标准", "queryinfo1", "获取网关信息", "", "", "1", "string", DeviceLabels.gatewayInfoDefault),
    ;


    // 没有适用项时的默认品牌
    public String brand = "acme窗帘电机";

    public String kind;

    public String streamId;

    public String streamName;

    public String unitName;

    public String remark;

    public String version;

    public String valueType;

    public Map<String, String> keyValues;

    /**
     * Never assigned, so it stays null.
     */
    public ActionType action;


    GatewayFunction(String kind, String streamId, String streamName, String unitName, String remark, String version, String valueType, Map<String, String> values) {
        this.kind = kind;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.remark = remark;
        this.version = version;
        this.valueType = valueType;
        this.keyValues = values;
    }

    @Override
    public ActionType getAction() {
        return action;
    }

    @Override
    public Map<String, String> keyvalue() {
        return keyValues;
    }

    @Override
    public String streamid() {
        return streamId;
    }

    @Override
    public String streamname() {
        return streamName;
    }

    @Override
    public String unitname() {
        return unitName;
    }
}
