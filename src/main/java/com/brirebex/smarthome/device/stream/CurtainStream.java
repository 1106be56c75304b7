/*
 * Lists the three data streams of the wifi window pusher. Each enum constant carries an id, a
 * display name, unit fields and a DeviceLabels map from raw values to labels. Every entry has
 * writable "1" and takes a ninth constructor argument for the timer action. Only WORK1 supplies an
 * ActionType, so getAction returns a value for it and null for PERCENTAGE1 and REVERSE1.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.labels.DeviceLabels;

import java.util.Map;

/**
 * wifi推窗器 <br></br>
 */
public enum CurtainStream implements TimerFunction{
    /**
     * The unitSymbol "%" and unitName 百分比 mark this value as a percentage. No timer action is
     * attached.
     */
    PERCENTAGE1("标准", "percentage1", "开合程度",
            "百分比", "%", "1","string",
            DeviceLabels.percentage, null),
    /**
     * This is the only entry here with an action: getAction returns OPEN_CLOSE_PAUSE.
     */
    WORK1("标准", "work1", "操作",
            "", "", "1","string",
            DeviceLabels.work, ActionType.OPEN_CLOSE_PAUSE),
    REVERSE1("标准", "reverse1", "开关反向",
            "", "", "1","string",
            DeviceLabels.reverse, null);

    public String deviceName = "wifi推窗器";

    public String category;
    //唯一标识
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitSymbol;
    public String writable;
    public String dataType;
    //值：显示名称
    public Map<String, String> keyValues;

    //非TimerFunction.action时为null
    public ActionType operation;

    CurtainStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
                   String writable, String dataType, Map<String, String> keyValues, ActionType operation) {
        this.category = category;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.unitSymbol = unitSymbol;
        this.writable = writable;
        this.dataType = dataType;
        this.keyValues = keyValues;

        this.operation = operation;
    }

    @Override
    public ActionType getAction() {
        return operation;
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
