/*
 * Holds lookup tables that turn a device attribute's string code into the Chinese label shown for
 * it, plus small helpers for cooker values and a value list. Each table is built once, when the
 * class loads, through MapBuilder, and the second block gives some tables more names by pointing
 * extra fields at the same map objects. Lookups go by exact string key, so an int code must first
 * be turned into its decimal string, and a code with no entry makes get return null.
 * parseDateParts, levelToCount and isValidCode work on raw values and never read the maps.
 */
package com.brirebex.smarthome.device.labels;

import com.brirebex.smarthome.base.util.MapBuilder;

import java.util.Map;

/**
 * Display labels for device attribute values.
 */
public class DeviceLabels {

    /**
     * Two-state switch codes: "1" is on and "2" is off, so a zero code has no label here.
     */
    public static final Map<String, String> onOffState =
            new MapBuilder<String, String>()
                    .put("1", "开")
                    .put("2", "关")
                    .getMap();

    public static final Map<String, String> triggerScene =
            new MapBuilder<String, String>()
                    .put("1", "触发情景")
                    .getMap();

    /**
     * Only the two end points of the range have labels; a code such as "50" between them gets
     * null.
     */
    public static final Map<String, String> valueRange =
            new MapBuilder<String, String>()
                    .put("0", "最小值")
                    .put("100", "最大值")
                    .getMap();

    /**
     * Three codes with no zero: "1" open, "2" close, "3" pause.
     */
    public static final Map<String, String> curtainState =
            new MapBuilder<String, String>()
                    .put("2", "关闭")
                    .put("1", "打开")
                    .put("3", "暂停")
                    .getMap();

    /**
     * "2" means forward turning opens and reverse closes, and "1" means the opposite, so the codes
     * go by motor direction rather than by state.
     */
    public static final Map<String, String> reverseDirection =
            new MapBuilder<String, String>()
                    .put("2", "正转打开，反转关闭")
                    .put("1", "正转关闭，反转打开")
                    .getMap();

    public static final Map<String, String> batteryState =
            new MapBuilder<String, String>()
                    .put("0", "电池正常")
                    .put("1", "电池欠压")
                    .getMap();

    public static final Map<String, String> tamperState =
            new MapBuilder<String, String>()
                    .put("0", "防拆正常")
                    .put("1", "防拆触发")
                    .getMap();

    public static final Map<String, String> occupancyState =
            new MapBuilder<String, String>()
                    .put("2", "无人")
                    .put("1", "有人")
                    .getMap();

    public static final Map<String, String> powerOnDefault =
            new MapBuilder<String, String>()
                    .put("1", "入网默认值")
                    .getMap();

    /**
     * Keys are case-sensitive and 23 in all: the upper-case "S" codes are keyed apart from the
     * lower-case "s" codes, so "S1A1" is a single-gang switch while "s1A1" is a one-channel
     * receiver. A caller must pass the code in its exact case.
     */
    public static final Map<String, String> deviceType =
            new MapBuilder<String, String>()
                    .put("S1A1", "单开自电开关")
                    .put("S1A2", "双开自电开关")
                    .put("S1A3", "三开自电开关")
                    .put("S1A4", "四开自电开关")
                    .put("S2A1", "圆形单键开关")
                    .put("S2A2", "圆形双键开关")
                    .put("S2A3", "圆形三键开关")
                    .put("S3A1", "无源发射器")
                    .put("s1A1", "1个通道的接收器")
                    .put("s1A2", "2个通道的接收器")
                    .put("s1A3", "3个通道的接收器")
                    .put("s1A4", "4个通道的接收器")
                    .put("s1A5", "5个通道的接收器")
                    .put("s1A6", "6个通道的接收器")
                    .put("s1A7", "7个通道的接收器")
                    .put("s1A8", "8个通道的接收器")
                    .put("s2A1", "1个通道的墙壁开关(有挥手感应)")
                    .put("s2A2", "2个通道的墙壁开关(有挥手感应)")
                    .put("s2A3", "3个通道的墙壁开关(有挥手感应)")
                    .put("s3A1", "1个通道的墙壁开关(无挥手感应)")
                    .put("s3A2", "2个通道的墙壁开关(无挥手感应)")
                    .put("s3A3", "3个通道的墙壁开关(无挥手感应)")
                    .put("s4A1", "可调光的设备")
                    .getMap();

    public static final Map<String, String> deleteDefault =
            new MapBuilder<String, String>()
                    .put("1", "删除设备默认值")
                    .getMap();

    public static final Map<String, String> restartDefault =
            new MapBuilder<String, String>()
                    .put("1", "重启默认值")
                    .getMap();

    public static final Map<String, String> gatewayInfoDefault =
            new MapBuilder<String, String>()
                    .put("1", "获取网关信息默认值")
                    .getMap();

    /**
     * The seven codes "0" to "6" all show the same "/", so a caller can't tell them apart by
     * label; "7" or higher gets null.
     */
    public static final Map<String, String> placeholderValues =
            new MapBuilder<String, String>()
                    .put("0", "/")
                    .put("1", "/")
                    .put("2", "/")
                    .put("3", "/")
                    .put("4", "/")
                    .put("5", "/")
                    .put("6", "/")
                    .getMap();

    public static final Map<String, String> airQuality =
            new MapBuilder<String, String>()
                    .put("0", "优秀")
                    .put("1", "良好")
                    .put("2", "污染")
                    .put("3", "重度污染")
                    .getMap();

    public static final Map<String, String> lightState =
            new MapBuilder<String, String>()
                    .put("0", "无光")
                    .put("1", "有光")
                    .getMap();

    public static final Map<String, String> subsetTypeDefault =
            new MapBuilder<String, String>()
                    .put("1", "入网类型默认值")
                    .getMap();

    public static final Map<String, String> resetDefaultLabels =
            new MapBuilder<String, String>()
                    .put("1", "复位默认值")
                    .getMap();

    public static final Map<String, String> alarmLabels =
            new MapBuilder<String, String>()
                    .put("1", "响铃默认值")
                    .getMap();

    /**
     * Shares "0" as normal with checkLabels below, but here "1" is a gas-leak alarm, while there
     * it is a water-immersion alarm.
     */
    public static final Map<String, String> statusLabels =
            new MapBuilder<String, String>()
                    .put("0", "正常")
                    .put("1", "泄漏报警")
                    .getMap();

    public static final Map<String, String> checkLabels =
            new MapBuilder<String, String>()
                    .put("0", "正常")
                    .put("1", "水浸报警")
                    .getMap();

    public static final Map<String, String> supportLabels =
            new MapBuilder<String, String>()
                    .put("0", "不支持")
                    .put("1", "支持")
                    .getMap();

    /**
     * The maps above under the names the stream enums read them by.
     */
    public static final Map<String, String> onOff = onOffState;
    /**
     * Each alias holds a reference to the same map as the field it names, not a copy, so onOff,
     * switchLabels and onOffLabels are one object. These lines must stay below the maps they name,
     * because static fields are set in text order.
     */
    public static final Map<String, String> switchLabels = onOffState;
    public static final Map<String, String> onOffLabels = onOffState;
    public static final Map<String, String> triggerLabels = triggerScene;
    public static final Map<String, String> percentage = valueRange;
    public static final Map<String, String> rangeLabels = valueRange;
    public static final Map<String, String> work = curtainState;
    public static final Map<String, String> modeLabels = curtainState;
    public static final Map<String, String> reverse = reverseDirection;
    public static final Map<String, String> directionLabels = reverseDirection;
    public static final Map<String, String> batteryLabels = batteryState;
    public static final Map<String, String> networkDefaultLabels = powerOnDefault;
    public static final Map<String, String> deleteDefaultLabels = deleteDefault;
    public static final Map<String, String> rebootDefaultLabels = restartDefault;
    public static final Map<String, String> restartDefaultLabels = restartDefault;
    public static final Map<String, String> gatewayInfoDefaultLabels = gatewayInfoDefault;
    public static final Map<String, String> switchModelLabels = subsetTypeDefault;
    public static final Map<String, String> separatorLabels = placeholderValues;
    public static final Map<String, String> airQualityLabels = airQuality;
    public static final Map<String, String> light = lightState;
    public static final Map<String, String> lightLabels = lightState;

    /**
     * A floor heater's temperature steps are sent as tenths of this factor.
     */
    public static final int defaultLimit = 10;

    /**
     * The cooker's level for a mode when it is switched on: 7 for the hot pot (mode 1), as the
     * power command sends it, else the lowest level 1.
     */
    public static int levelToCount(int mode) {
        // levelToCount(1) gives 7; levelToCount(0), 2, 3 or any other int, negatives too, gives 1.
        return mode == 1 ? 7 : 1;
    }

    /**
     * The numbers of a value such as "3,2,5"; null when it holds none or one is too large.
     */
    public static int[] parseDateParts(String value) {
        // Trimming non-digits at both ends keeps split from producing a leading empty part, which
        // parseInt would reject. For " a12-07b" this leaves "12-07". A minus sign counts as a
        // non-digit, so "-5" comes back as [5].
        String digits = value == null ? "" : value.replaceAll("^\\D+|\\D+$", "");
        if (digits.isEmpty()) {
            return null;
        }
        // "12-07" splits on each run of non-digits into ["12", "07"], which gives [12, 7].
        String[] parts = digits.split("\\D+");
        try {
            int[] numbers = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // A part above 2147483647 throws NumberFormatException, and then the whole call
                // returns null, not just that element.
                numbers[i] = Integer.parseInt(parts[i]);
            }
            return numbers;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A cooker state the screen can show: power 1..3, mode 0..3, level 0..8.
     */
    public static boolean isValidCode(int power, int mode, int level) {
        // For example (1, 0, 0) passes, while (0, 2, 4) fails on power and (2, 1, 9) fails on
        // level.
        return power >= 1 && power <= 3 && mode >= 0 && mode <= 3 && level >= 0 && level <= 8;
    }
}
