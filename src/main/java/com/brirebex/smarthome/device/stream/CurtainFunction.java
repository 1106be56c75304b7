/*
 * Lists the curtain streams that can be used in timers; each constant pairs a stream descriptor
 * with an optional ActionType. The constructor stores its nine arguments in public fields. The
 * StreamInfo accessors return those fields, and getAction exposes the action, which timer code
 * uses to build a choice list and to map values. Only WORK1 carries an action; the other two
 * constants pass null.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.labels.DeviceLabels;
import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;

import java.util.Map;

/**
 * 窗帘定时功能流
 */

public enum CurtainFunction implements TimerFunction {

    PERCENTAGE1("标准", "percentage1", "开合程度", "百分比", "%", "1", "string", DeviceLabels.valueRange, null),

    /**
     * OPEN_CLOSE_PAUSE gives this stream a three-choice list whose values "1", "2" and "3" map to
     * open, close and pause labels.
     */
    WORK1("标准", "work1", "操作", "", "", "1", "string", DeviceLabels.curtainState, ActionType.OPEN_CLOSE_PAUSE),

    REVERSE1("标准", "reverse1", "开关反向", "", "", "1", "string", DeviceLabels.reverseDirection, null),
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
     * Null for PERCENTAGE1 and REVERSE1, so for them FunctionState leaves the value unchanged in
     * setValueFromInt and reads index 0 in getIntValue.
     */
    public ActionType action;


    CurtainFunction(String kind, String streamId, String streamName, String unitName, String remark, String version, String valueType, Map<String, String> values, ActionType actionType) {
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
