/*
 * Fixed lookup tables that turn device status codes, held as strings, into the Chinese display
 * text, plus one reverse table from a display text back to a code. Each map is built once through
 * MapBuilder when the class loads. The lowercase fields at the end point at the same map objects,
 * so reading either name gives the same entries.
 */
package com.brirebex.smarthome.device.mapping;

import com.brirebex.smarthome.base.util.MapBuilder;

import java.util.Map;

/**
 * 设备值 对应关系
 */
public class DeviceValueMaps {

    public static final Map<String, String> LOCK_TYPE_NAMES = new MapBuilder<String, String>()
            .put("1", "关门")
            .put("2", "指纹开门")
            .put("3", "密码开门")
            .put("4", "刷卡开门")
            .put("5", "机械钥匙或内把手开门")
            .put("6", "远程开门")
            .getMap();
    /**
     * Holds only the remote-open entry, mapping "远程开门" to "6", the same code that LOCK_TYPE_NAMES
     * maps back to that text; any other lock text has no entry here.
     */
    public static final Map<String, String> LOCK_TYPE_CODES = new MapBuilder<String, String>()
            .put("远程开门", "6")
            .getMap();
    public static final Map<String, String> PRESENCE_NAMES = new MapBuilder<String, String>()
            .put("2", "无人")
            .put("1", "有人")
            .getMap();

    public static final Map<String, String> SWITCH_STATE_NAMES = new MapBuilder<String, String>()
            .put("1", "开")
            .put("2", "关")
            .getMap();
    public static final Map<String, String> ALARM_STATE_NAMES = new MapBuilder<String, String>()
            .put("2", "无报警")
            .put("1", "报警")
            .getMap();

    // The maps above under the names the stream enums read them by.
    public static final Map<String, String> alarmState = ALARM_STATE_NAMES;
    /**
     * A door reuses the switch table, so door code "1" shows as 开 and "2" as 关.
     */
    public static final Map<String, String> doorState = SWITCH_STATE_NAMES;
    public static final Map<String, String> lockState = LOCK_TYPE_NAMES;
    public static final Map<String, String> lockOperate = LOCK_TYPE_CODES;
    public static final Map<String, String> presenceState = PRESENCE_NAMES;
}
