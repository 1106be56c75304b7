/*
 * Static lookup tables from status or event codes, held as strings, to Chinese display text, each
 * built once with MapBuilder when the class loads. deviceCodeOf returns "935868360" for five UUIDA
 * constants and "1" for any other value.
 */
package app.labels;

import java.util.Map;

import app.json.MapBuilder;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class DisplayLabels {

    public static String deviceCodeOf(UUIDA deviceUuid) {
        // Compares references with ==, so only these exact constants match; null matches none of
        // them and gives "1".
        return deviceUuid == UUIDA.ATARNaA1
                || deviceUuid == UUIDA.ATARNaA2
                || deviceUuid == UUIDA.ATARNaA3
                || deviceUuid == UUIDA.ATARNaA4
                || deviceUuid == UUIDA.ATARNaB1
                ? "935868360" : "1";
    }

    //只支持中文标签
    public static final Map<String, String> unlockMethodLabels = new MapBuilder<String, String>()
            .put("2", "指纹开门")
            .put("3", "密码开门")
            .put("4", "刷卡开门")
            .put("6", "远程开门")
            .put("7", "远程开门失败")
            .put("8", "双模式开门")
            .put("9", "临时密码开门")
            .getMap();

    /**
     * Unlike the other tables, the keys here mix a label and a code: the label "远程开门" maps to "6",
     * and "6" maps to a different label.
     */
    public static final Map<String, String> operationLabels = new MapBuilder<String, String>()
            .put("远程开门", "6")
            .put("6", "获取用户列表")
            .getMap();

    /**
     * Here "1" means someone passed and "2" means nobody did, the opposite order to contactLabels,
     * where "1" means open.
     */
    public static final Map<String, String> pirLabels = new MapBuilder<String, String>()
            .put("2", "无人经过")
            .put("1", "有人经过")
            .getMap();

    public static final Map<String, String> contactLabels = new MapBuilder<String, String>()
            .put("1", "开")
            .put("2", "关")
            .getMap();

    /**
     * In voltageLabels, tamperLabels and alarmLabels, "2" is the normal state and "1" the abnormal
     * one (low voltage, removed, alarm).
     */
    public static final Map<String, String> voltageLabels = new MapBuilder<String, String>()
            .put("2", "电压正常")
            .put("1", "电压低")
            .getMap();

    public static final Map<String, String> tamperLabels = new MapBuilder<String, String>()
            .put("2", "挂起")
            .put("1", "拆下")
            .getMap();

    public static final Map<String, String> alarmLabels = new MapBuilder<String, String>()
            .put("2", "正常")
            .put("1", "报警")
            .getMap();

    /**
     * Four codes, "1" to "4": nobody present, active, resting, sleeping.
     */
    public static final Map<String, String> presenceLabels = new MapBuilder<String, String>()
            .put("1", "无人状态")
            .put("2", "活动状态")
            .put("3", "休闲状态")
            .put("4", "睡眠状态")
            .getMap();

    public static final Map<String, String> switchLabels = new MapBuilder<String, String>()
            .put("1", "开启")
            .put("2", "关闭")
            .getMap();

    /**
     * Keyed by word rather than digit; alarmLevelLabels and alarmModeLabels hold the same two
     * entries.
     */
    public static final Map<String, String> alarmStatusLabels = new MapBuilder<String, String>()
            .put("normal", "正常")
            .put("alarm", "报警")
            .getMap();

    public static final Map<String, String> pirKeyLabels = new MapBuilder<String, String>()
            .put("pir", "有人经过")
            .put("none", "无人经过")
            .getMap();

    public static final Map<String, String> alarmLevelLabels = new MapBuilder<String, String>()
            .put("normal", "正常")
            .put("alarm", "报警")
            .getMap();

    public static final Map<String, String> alarmModeLabels = new MapBuilder<String, String>()
            .put("normal", "正常")
            .put("alarm", "报警")
            .getMap();

    /**
     * Keys are the strings "true" and "false", so a boolean must be turned into text, for example
     * with String.valueOf(true), before the lookup.
     */
    public static final Map<String, String> doorLabels = new MapBuilder<String, String>()
            .put("true", "开门")
            .put("false", "关门")
            .getMap();

}
