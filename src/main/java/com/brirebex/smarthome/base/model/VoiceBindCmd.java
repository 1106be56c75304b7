/*
 * Lists the voice commands a device or scene can be bound to, as pairs of a command id and a
 * spoken word, grouped by category. Each get...BindCmdList method builds a new list of new
 * VoiceBindCmd objects on every call, and some lists reuse a CMD_ID_* string for their general
 * entry. The CMD_TYPE_* codes number seven categories, matching the seven list methods, but no
 * method here maps a type code to a list.
 */
package com.brirebex.smarthome.base.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 语音绑定命令
 *
 * 分成几大类 灯光类 窗帘类 场景类 电视类(投影仪) 新风类 排风扇类, 空调类
 */
public class VoiceBindCmd {

    /**
     * These codes and the CMD_ID_* strings are static but not final. Any assignment to them
     * changes what every later caller sees, including the ids placed into newly built lists.
     */
    public static int CMD_TYPE_LIGHT = 1;
    public static int CMD_TYPE_CURTAIN = 2;
    public static int CMD_TYPE_AIR_CONDITION = 3;
    public static int CMD_TYPE_TV = 4;
    public static int CMD_TYPE_FRESH_AIR = 5;
    public static int CMD_TYPE_FAN = 6;
    public static int CMD_TYPE_SCENE = 7;

    /**
     * 所有灯的语音命令
     */
    public static String CMD_ID_LIGHT = "008600";

    /**
     * 所有窗帘的语音命令
     */
    public static String CMD_ID_CURTAIN = "008402";

    /**
     * 空调的语音命令
     */
    public static String CMD_ID_AIR_CONDITION = "008301";

    /**
     * 语音命令
     */
    public String cmdId;

    /**
     * 语音字符串文本, 例如: 灯光, 窗帘, 天窗等
     */
    public String cmdWord;

    /**
     * Stores both values unchecked. Because every list method builds fresh instances, a caller
     * that changes cmdId or cmdWord on one returned object does not affect lists returned by later
     * calls.
     */
    public VoiceBindCmd(String cmdId, String cmdWord) {
        this.cmdId = cmdId;
        this.cmdWord = cmdWord;
    }

    /**
     * 灯光类
     */
    public static List<VoiceBindCmd> getLightBindCmdList() {
        // Arrays.asList returns a fixed-size list backed by its array: set works, but add or
        // remove throws UnsupportedOperationException. The general entry CMD_ID_LIGHT comes first,
        // and callers receive the entries in the order written here.
        return Arrays.asList(
                new VoiceBindCmd(CMD_ID_LIGHT, "灯光"),
                new VoiceBindCmd("008601", "大灯"),
                new VoiceBindCmd("008602", "射灯"),
                new VoiceBindCmd("008603", "筒灯"),
                new VoiceBindCmd("008604", "灯带"),
                new VoiceBindCmd("008605", "吊灯"),
                new VoiceBindCmd("008606", "床头灯"),
                new VoiceBindCmd("008607", "柜灯"),
                new VoiceBindCmd("008608", "廊灯"),
                new VoiceBindCmd("008609", "衣帽间灯"),
                new VoiceBindCmd("00860A", "玄关灯"),
                new VoiceBindCmd("00860B", "客厅灯"),
                new VoiceBindCmd("00860C", "餐厅灯"),
                new VoiceBindCmd("00860D", "厨房灯"),
                new VoiceBindCmd("00860E", "卫生间灯"),
                new VoiceBindCmd("00860F", "卫生间射灯"),
                new VoiceBindCmd("008610", "卫生间柜灯"),
                new VoiceBindCmd("008611", "浴室灯"),
                new VoiceBindCmd("008612", "晾衣架灯"),
                new VoiceBindCmd("008613", "雾化玻璃"),
                new VoiceBindCmd("008614", "阳台灯"),
                new VoiceBindCmd("008615", "南阳台灯"),
                new VoiceBindCmd("008616", "北阳台灯"),
                new VoiceBindCmd("008617", "地台灯"),
                new VoiceBindCmd("008618", "衣柜灯"),
                new VoiceBindCmd("00861E", "氛围灯"),
                new VoiceBindCmd("00861F", "镜前灯"),
                new VoiceBindCmd("008620", "阅读灯"),
                new VoiceBindCmd("008621", "吧台灯"),
                new VoiceBindCmd("008622", "背景灯"),
                new VoiceBindCmd("008623", "壁灯"),
                new VoiceBindCmd("008624", "主灯"),
                new VoiceBindCmd("008625", "房灯"),
                new VoiceBindCmd("008626", "外景灯"),
                new VoiceBindCmd("008627", "卫浴灯"),
                new VoiceBindCmd("008628", "卫浴灯带"),
                new VoiceBindCmd("008629", "卫浴筒灯"),
                new VoiceBindCmd("00862A", "左阅读灯"),
                new VoiceBindCmd("00862B", "右阅读灯"),
                new VoiceBindCmd("00862D", "楼梯灯"),
                new VoiceBindCmd("00862E", "床尾灯"),
                new VoiceBindCmd("00862F", "揽月灯"),
                new VoiceBindCmd("028603", "客厅筒灯"),
                new VoiceBindCmd("028604", "客厅灯带"),
                new VoiceBindCmd("028617", "客厅地台灯"),
                new VoiceBindCmd("02861E", "客厅氛围灯"),
                new VoiceBindCmd("038604", "卧室灯带"),
                new VoiceBindCmd("06861E", "户外氛围灯"),
                new VoiceBindCmd("00861A", "请即清理"),
                new VoiceBindCmd("00861B", "请勿打扰")
        );
    }

    /**
     * 窗帘类
     */
    public static List<VoiceBindCmd> getCurtainBindCmdList() {
        // This is also a fixed-size list. Here the general entry CMD_ID_CURTAIN is second, after
        // the "008401" entry, so callers should not assume the general command heads the list.
        return Arrays.asList(
                new VoiceBindCmd("008401", "窗纱"),
                new VoiceBindCmd(CMD_ID_CURTAIN, "窗帘"),
                new VoiceBindCmd("008403", "天窗"),
                new VoiceBindCmd("008404", "幕布"),
                new VoiceBindCmd("028401", "客厅纱帘"),
                new VoiceBindCmd("028402", "客厅窗帘"),
                new VoiceBindCmd("038402", "卧室窗帘"),
                new VoiceBindCmd("078402", "过道窗帘"),
                new VoiceBindCmd("A28401", "右纱帘"),
                new VoiceBindCmd("A28402", "右窗帘"),
                new VoiceBindCmd("A38401", "左纱帘"),
                new VoiceBindCmd("A38402", "左窗帘")
        );
    }

    /**
     * 投影类
     */
    public static List<VoiceBindCmd> getTvBindCmdList() {
        // Collections.singletonList is immutable, so set, add and remove all throw
        // UnsupportedOperationException, and the list always holds exactly one entry.
        return Collections.singletonList(
                new VoiceBindCmd("008701", "投影仪")
        );
    }

    /**
     * 场景类
     */
    public static List<VoiceBindCmd> getSceneBindCmdList() {
        // Returns a fixed-size list of scene commands in the order shown, with no CMD_ID_*
        // constant among them, so there is no general entry to look for.
        return Arrays.asList(
                new VoiceBindCmd("008201", "回家模式"),
                new VoiceBindCmd("008202", "离家模式"),
                new VoiceBindCmd("008203", "睡眠模式"),
                new VoiceBindCmd("008204", "起床模式"),
                new VoiceBindCmd("008205", "会客模式"),
                new VoiceBindCmd("008206", "观影模式"),
                new VoiceBindCmd("008207", "阅读模式"),
                new VoiceBindCmd("008208", "办公模式"),
                new VoiceBindCmd("008209", "明亮模式"),
                new VoiceBindCmd("00820A", "浪漫模式"),
                new VoiceBindCmd("00820B", "柔和模式"),
                new VoiceBindCmd("00820C", "温馨模式"),
                new VoiceBindCmd("00820D", "休闲模式"),
                new VoiceBindCmd("00820E", "起夜模式"),
                new VoiceBindCmd("00820F", "展厅讲解模式")
        );
    }

    /**
     * 空调类
     */
    public static List<VoiceBindCmd> getAirConditionBindCmdList() {
        // The general entry CMD_ID_AIR_CONDITION comes last here, after the two other entries,
        // unlike the light list where the general entry leads.
        return Arrays.asList(
                new VoiceBindCmd("028301", "客厅空调"),
                new VoiceBindCmd("038301", "卧室空调"),
                new VoiceBindCmd(CMD_ID_AIR_CONDITION, "空调")
        );
    }

    /**
     * Returns one immutable entry, like the TV list, so any attempt to add to or change the list
     * throws.
     */
    public static List<VoiceBindCmd> getFreshAirBindCmdList() {
        return Collections.singletonList(
                new VoiceBindCmd("00861C", "新风")
        );
    }

    /**
     * Returns a fixed-size list of two entries with no CMD_ID_* constant. Both words are offered
     * as separate commands with separate ids.
     */
    public static List<VoiceBindCmd> getFanBindCmdList() {
        return Arrays.asList(
                new VoiceBindCmd("00861D", "排风扇"),
                new VoiceBindCmd("00862C", "换气扇")
        );
    }

}
