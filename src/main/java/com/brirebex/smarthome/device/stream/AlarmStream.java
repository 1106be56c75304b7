/*
 * Describes the single data stream of the wifi alarm sensor as an enum constant, so code that
 * works with TimerFunction can read its id, display name, unit and value map. The constructor
 * copies its eight arguments into public fields, and the overridden getters return those fields
 * unchanged.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.mapping.DeviceValueMaps;

import java.util.Map;

/**
 * wifi报警传感器 <br></br>
 */

public enum AlarmStream implements TimerFunction {
    /**
     * This is the device's only stream. Its writable value is "0", and its value labels come from
     * DeviceValueMaps.alarmState.
     */
    STATE1("标准", "state1", "有无报警状态",
            "/", "/", "0","string",
            DeviceValueMaps.alarmState);

    /**
     * Nothing in this enum assigns this field, so getAction returns null unless other code sets
     * it.
     */
    public ActionType operation;

    public String deviceName = "wifi报警传感器";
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

    AlarmStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
                String writable, String dataType, Map<String, String> keyValues) {
        this.category = category;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.unitSymbol = unitSymbol;
        this.writable = writable;
        this.dataType = dataType;
        this.keyValues = keyValues;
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
