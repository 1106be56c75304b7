/*
 * Enumerates the switchable outputs of a socket: four USB switches and six outlets. Each constant
 * has writable "1", takes its labels from DeviceLabels.onOff and passes ActionType.OPEN_CLOSE, so
 * getAction yields OPEN_CLOSE for all ten. The constructor stores its nine arguments in public
 * fields, and the getters return them as stored. PowerStream has the same layout and shares the
 * ids plugseat1 to plugseat4.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.timer.ActionType;
import com.brirebex.smarthome.device.timer.TimerFunction;
import com.brirebex.smarthome.device.labels.DeviceLabels;

import java.util.Map;

/**
 * 插座 <br></br>
 */
public enum SocketStream implements TimerFunction{
    /**
     * The first USB id has no numeric suffix ("usbpower"), while the others run from usbpower2 to
     * usbpower4. Code that builds ids by appending a number to "usbpower" will not produce this
     * one.
     */
    USBPOWER("标准", "usbpower", "USB开关一",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    USBPOWER2("标准", "usbpower2", "USB开关二",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    USBPOWER3("标准", "usbpower3", "USB开关三",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    USBPOWER4("标准", "usbpower4", "USB开关四",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    /**
     * The display names here use 插座, while PowerStream uses 插孔 for the same plugseat ids.
     */
    PLUGSEAT1("标准", "plugseat1", "插座一",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    PLUGSEAT2("标准", "plugseat2", "插座二",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    PLUGSEAT3("标准", "plugseat3", "插座三",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    PLUGSEAT4("标准", "plugseat4", "插座四",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    /**
     * The ids plugseat5 and plugseat6 exist only in this enum, not in PowerStream.
     */
    PLUGSEAT5("标准", "plugseat5", "插座五",
            "", "", "1","string",
            DeviceLabels.onOff, ActionType.OPEN_CLOSE),
    PLUGSEAT6("标准", "plugseat6", "插座六",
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
     * Unlike in the sensor enums, operation is a constructor argument here and is stored last,
     * after keyValues.
     */
    SocketStream(String category, String streamId, String streamName, String unitName, String unitSymbol,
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
