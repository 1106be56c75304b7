/*
 * Holds the one state stream of the wifi door contact sensor as an enum constant that implements
 * TimerFunction. The constructor stores its eight arguments in public, non-final fields, and the
 * getters return them as stored. So keyvalue returns the same DeviceValueMaps.doorState reference
 * that was passed in.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.mapping.DeviceValueMaps;

import java.util.Map;

/**
 * wifi开关门传感器 <br></br>
 */
public enum DoorStateStream implements TimerFunction {
    /**
     * Writable is "0" here, and the unit fields hold "/" rather than empty strings.
     */
    STATE1("标准", "state1", "开关门动作及状态",
            "/", "/", "0","string",
            DeviceValueMaps.doorState);

    /**
     * This field is not a constructor argument, so it stays null and getAction returns null unless
     * outside code sets it.
     */
    public ActionType operation;

    public String deviceName = "wifi推窗器";
    public String category;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitSymbol;
    public String writable;
    public String dataType;
    public Map<String, String> keyValues;

    DoorStateStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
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
