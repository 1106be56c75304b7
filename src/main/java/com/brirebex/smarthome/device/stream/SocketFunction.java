/*
 * Describes the four buttons of a four-way socket as TimerFunction constants, with ids power1 to
 * power4. Each pairs its stream descriptor with the same DeviceLabels.triggerScene map and a null
 * action. The constructor stores all nine arguments, and getAction returns null. For these
 * streams, FunctionState's getIntValue therefore gives 0 and setValueFromInt leaves the value
 * unchanged.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;

import java.util.Map;

/**
 * 四路插座
 */

public enum SocketFunction implements TimerFunction {
    /**
     * The buttons differ only in id and display name; because they share one key-value map, each
     * button offers the same values.
     */
    POWER1("标准", "power1", "按键一", "", "", "1", "string", DeviceLabels.triggerScene, null),
    POWER2("标准", "power2", "按键二", "", "", "1", "string", DeviceLabels.triggerScene, null),
    POWER3("标准", "power3", "按键三", "", "", "1", "string", DeviceLabels.triggerScene, null),
    POWER4("标准", "power4", "按键四", "", "", "1", "string", DeviceLabels.triggerScene, null),
    ;


    // 没有适用项时的默认品牌
    public String brand = "acme插座";

    public String kind;

    public String streamId;

    public String streamName;

    public String unitName;

    public String remark;

    public String version;

    public String valueType;

    public Map<String, String> keyValues;

    /**
     * Null for all four buttons.
     */
    public ActionType action;


    SocketFunction(String kind, String streamId, String streamName, String unitName, String remark, String version, String valueType, Map<String, String> values, ActionType actionType) {
        this.kind = kind;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.remark = remark;
        this.version = version;
        this.valueType = valueType;
        this.keyValues = values;

        this.action = actionType;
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
