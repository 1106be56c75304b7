/*
 * Models the smart door lock's two streams, the door action state and the operation command, as
 * enum constants that implement TimerFunction. Both have writable "1" and map raw values to labels
 * through DeviceValueMaps.lockState and lockOperate. The constructor takes no ActionType, so
 * operation stays null and getAction reports no timer action for either stream.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.mapping.DeviceValueMaps;

import java.util.Map;

/**
 * 智能门锁 <br></br>
 */
public enum LockStream implements TimerFunction {
    /**
     * The id "state1" is also used by the alarm, door and occupancy sensors. A streamId alone does
     * not tell these enums apart; StreamLookup.findStream narrows the search by device first.
     */
    STATE1("标准", "state1", "门动作",
            "/", "/", "1","string",
            DeviceValueMaps.lockState),
    OPERATE1("标准", "operate1", " 操作",
            "/", "/", "1","string",
            DeviceValueMaps.lockOperate);

    public ActionType operation;

    public String deviceName = "Acme智能门锁";
    public String category;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitSymbol;
    public String writable;
    public String dataType;
    public Map<String, String> keyValues;

    LockStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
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
