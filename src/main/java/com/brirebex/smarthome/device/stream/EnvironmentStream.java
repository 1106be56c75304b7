/*
 * Defines the temperature and humidity streams as enum constants for TimerFunction callers.
 * Neither constant has a value-to-label map. Both pass Collections.emptyMap(), so keyvalue returns
 * an empty, unmodifiable map rather than null, and any get on it yields null. Nothing here sets
 * operation, so getAction returns null for both.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;

import java.util.Collections;
import java.util.Map;

/**环境流： 温度 湿度
 */

public enum EnvironmentStream implements TimerFunction {
    /**
     * The streamId is "temperature1" while the constant is named TEMPERATURE, so lookups by id
     * must use the string. The unitName is 度 and there is no symbol.
     */
    TEMPERATURE("标准", "temperature1", "温度",
            "度", "", "0","string",
            Collections.emptyMap()),
    /**
     * Here unitName holds "%" and unitSymbol is empty, which is the reverse of the percentage
     * entry in CurtainStream.
     */
    HUMIDITY("标准", "humidity1", "湿度",
            "%", "", "0","string",
            Collections.emptyMap());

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

    EnvironmentStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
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
