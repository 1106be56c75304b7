/*
 * Describes the presence state stream of the human body sensor as a single enum constant that
 * implements TimerFunction. It has the same layout as AlarmStream and DoorStateStream: eight
 * constructor arguments copied to public fields and getters that return them unchanged. Nothing
 * here assigns operation, so getAction returns null.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.mapping.DeviceValueMaps;

import java.util.Map;

/**
 * 人体感应传感器 <br></br>
 */
public enum OccupancyStream implements TimerFunction {
    /**
     * This entry has the same id, name and DeviceValueMaps.presenceState map as
     * SensorStream.STATE1, with writable "0".
     */
    STATE1("标准", "state1", "有无人状态",
            "/", "/", "0","string",
            DeviceValueMaps.presenceState);

    /**
     * The field is public and not final, so a write from any caller changes this shared constant
     * for every user.
     */
    public ActionType operation;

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

    OccupancyStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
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
