/*
 * Enumerates the switchable outputs of a power device: four sockets (plugseat1 to plugseat4) and
 * six switches (power1 to power6). Every constant has writable "1", uses DeviceLabels.onOff for
 * its labels and passes ActionType.OPEN_CLOSE. So getAction returns OPEN_CLOSE for all ten unless
 * the public field is reassigned. Each enum constant is one shared instance, so changing any
 * public field affects every caller.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.labels.DeviceLabels;

import java.util.Map;

/**
 * 插孔及开关<br></br>
 */
public enum PowerStream implements TimerFunction {
    /**
     * The streamId values are lower-case and numbered from 1. StreamLookup.findStream compares
     * them exactly against the device's stream ids. The unit fields stay empty.
     */
    PLUGSEAT1("标准", "plugseat1", "插孔一",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    PLUGSEAT2("标准", "plugseat2", "插孔二",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    PLUGSEAT3("标准", "plugseat3", "插孔三",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    PLUGSEAT4("标准", "plugseat4", "插孔四",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),

    /**
     * The switch ids start again at power1, so plugseat and power numbering are independent of
     * each other.
     */
    POWER1("标准", "power1", "开关一",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    POWER2("标准", "power2", "开关二",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    POWER3("标准", "power3", "开关三",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    POWER4("标准", "power4", "开关四",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    POWER5("标准", "power5", "开关五",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    POWER6("标准", "power6", "开关六",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE);

    public String deviceName = "Acme插座";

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

    /**
     * The constructor takes the map as its eighth argument and the ActionType as its ninth.
     * Because the two types differ, swapping them in a constant would not compile.
     */
    PowerStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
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
