/*
 * Describes the infrared unit's learn, learn-report and send-control streams as TimerFunction
 * constants. Each passes null for its key-value map, and the constructor sets no action, so
 * keyvalue and getAction return null for all three. Code that reads these streams has to check for
 * null before iterating values or mapping a selection; FunctionState already checks before
 * mapping.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;

import java.util.Map;

/**
 * 红外宝的功能流
 */

public enum InfraredFunction implements TimerFunction {

    /**
     * Unlike the curtain and socket streams, none of these streams carries a fixed set of values
     * to choose from.
     */
    LEARN1("标准", "learn1", "学习", "", "", "1", "string", null),

    LEARNDATA1("标准", "learndata1", "学习上报", "", "", "1", "string", null),

    SENDCONTROL1("标准", "sendcontrol1", "发送控制", "", "", "1", "string", null),
    ;


    // 没有适用项时的默认品牌
    public String brand = "WIFI红外宝";

    public String kind;

    public String streamId;

    public String streamName;

    public String unitName;

    public String remark;

    public String version;

    public String valueType;

    public Map<String, String> keyValues;

    public ActionType action;


    InfraredFunction(String kind, String streamId, String streamName, String unitName, String remark, String version, String valueType, Map<String, String> values) {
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
