/*
 * Collects the streams of the wifi voice control panel: air quality, light, presence, temperature,
 * humidity and a writable speech-text stream. The first three map raw values to labels through
 * DeviceLabels or DeviceValueMaps. Temperature and humidity pass an empty map, and SPEAKTEXT
 * passes null, so callers of keyvalue must handle both an empty map and null. No constant receives
 * an ActionType, so getAction returns null for all six.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.mapping.DeviceValueMaps;
import com.brirebex.smarthome.device.labels.DeviceLabels;

import java.util.Collections;
import java.util.Map;

public enum SensorStream implements TimerFunction {
    //空气质量
    AIRQUALITY1("标准", "airquality1", "空气质量",
            "", "", "0","string",
            DeviceLabels.airQuality),
    /**
     * This stream is read-only (writable "0") like the other entries here; only SPEAKTEXT is
     * writable.
     */
    LIGHT1("标准", "light1", "光照强度",
            "", "", "0","string",
            DeviceLabels.light),
    //有无人状态
    STATE1("标准", "state1", "有无人状态",
            "/", "/", "0","string",
            DeviceValueMaps.presenceState),
    /**
     * This entry has the same id, names and empty map as EnvironmentStream.TEMPERATURE, so both
     * enums describe "temperature1" identically.
     */
    TEMPERATURE("标准", "temperature1", "温度",
            "度", "", "0","string",
            Collections.emptyMap()),
    HUMIDITY("标准", "humidity1", "湿度",
            "%", "", "0","string",
            Collections.emptyMap()),
    //语音文本
    SPEAKTEXT("标准", "speaktext", "语音文本",
            "", "", "1","string",
            null);

    public ActionType operation;

    public String deviceName = "wifi语音控制板";
    public String category;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitSymbol;
    public String writable;
    public String dataType;
    public Map<String, String> keyValues;

    /**
     * The constructor takes eight arguments and no ActionType, so operation keeps its default of
     * null.
     */
    SensorStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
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
