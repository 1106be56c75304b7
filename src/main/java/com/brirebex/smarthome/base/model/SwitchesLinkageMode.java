/*
 * Holds one switch button's linkage setting and converts it to and from a colon-delimited text
 * form. The String constructor fills the fields through parseData, and toString writes them back
 * in the same field order, so text produced by toString can be parsed again. Each Action pairs an
 * action id and an indicator state with a list of Stream id/value pairs, and buttonType holds one
 * of the BUTTON_TYPE_* codes.
 */
package com.brirebex.smarthome.base.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SwitchesLinkageMode {

    /**
     * 区域或设备
     */
    public static final int BUTTON_TYPE_DEVICE = 1;
    /**
     * 场景
     */
    public static final int BUTTON_TYPE_SCENE = 2;
    /**
     * 未设置
     */
    public static final int BUTTON_TYPE_NOT_SET = 3;

    /**
     * 按键无效
     */
    public static final int BUTTON_TYPE_NOKEYACTION = 4;

    /**
     * 备份按键无效
     */
    public static final int BUTTON_TYPE_NOLEDACTION = 5;


    /**
     * 开关 id
     */
    public int buttonId;

    /**
     * 类型: 1：区域或设备；2：场景；3：未设置；4：按键无效；5：备份按键无效
     */
    public int buttonType;

    /**
     * 如果类型为 区域或设备 则为 areaId， 场景 则为 SceneId
     */
    public String targetId;

    /**
     * 是一个设备时为该设备的 areaId, 不需要区域时为 0.
     */
    public String areaId;

    /**
     * 在列表显示时候设置的名字
     */
    public String actionName;

    /**
     * 操作列表
     */
    public List<Action> actions;


    /**
     * Starts with an empty, mutable action list, so toString writes "0" for the actions field
     * until actions are added.
     */
    public SwitchesLinkageMode(int buttonId, int buttonType, String targetId, String areaId, String actionName) {
        this.buttonId = buttonId;
        this.buttonType = buttonType;
        this.targetId = targetId;
        this.areaId = areaId;
        this.actionName = actionName;
        actions = new ArrayList<>();
    }

    /**
     * All fields come from parseData, and malformed text throws from there, so no object is
     * produced.
     */
    public SwitchesLinkageMode(String data) {
        parseData(data);
    }

    /**
     * 开关 id：类型：区域或设备 id 或者 场景Id：区域id：开关联动名：操作 id | 指示灯切换 | 流 id @ 值, 流 id @ 值; 操作 id | 指示灯切换 | 流 id @ 值;
     */
    private void parseData(String data) {
        // The text needs at least six ':'-separated fields, or indexing split[5] throws
        // ArrayIndexOutOfBoundsException. A ':' inside actionName shifts every later field.
        String[] split = data.split(":");
        // A non-numeric id or type throws NumberFormatException.
        buttonId = Integer.parseInt(split[0]);
        buttonType = Integer.parseInt(split[1]);
        targetId = split[2];
        areaId = split[3];
        actionName = split[4];
        actions = new ArrayList<>();
        String action = split[5];
        // Actions are read only when this section contains ';', so the "0" that toString writes
        // for an empty list parses back to an empty list. A single action must still end with ';',
        // which toString always adds.
        if (action.contains(";")) {
            String[] actionArr = action.split(";");
            for (String s : actionArr) {
                // Empty pieces between or after ';' are skipped, as are pieces without '|'.
                if (!TextUtils.isEmpty(s) && s.contains("|")) {
                    // The pipe is escaped because String.split takes a regular expression, where a
                    // bare '|' would match the empty string.
                    String[] arr = s.split("\\|");
                    int actionId = Integer.parseInt(arr[0]);
                    int ledStatus = Integer.parseInt(arr[1]);
                    String streamStr = arr[2];

                    List<Stream> streams = new ArrayList<>();
                    // Each stream must contain '@', or streamItems[1] throws. For example,
                    // "s1@on,s2@50" yields the streams (s1, on) and (s2, 50).
                    if (streamStr.contains(",")) {
                        String[] streamArr = streamStr.split(",");
                        for (String stream : streamArr) {
                            String[] streamItems = stream.split("@");
                            streams.add(new Stream(streamItems[0], streamItems[1]));
                        }
                    } else {
                        String[] streamItems = streamStr.split("@");
                        streams.add(new Stream(streamItems[0], streamItems[1]));
                    }

                    actions.add(new Action(actionId, ledStatus, streams));
                }
            }
        }
    }

    public static class Action {
        public Action(int actionId, int ledStatus, List<Stream> streams) {
            this.actionId = actionId;
            this.ledStatus = ledStatus;
            this.streams = streams;
        }

        /**
         * 动作Id
         */
        public int actionId;

        /**
         * 指示灯
         */
        public int ledStatus;

        /**
         * 流
         */
        public List<Stream> streams;
    }

    /**
     * 流
     */
    public static class Stream {
        public Stream(String streamId, String value) {
            this.streamId = streamId;
            this.value = value;
        }

        /**
         * 流Id
         */
        public String streamId;

        /**
         * 值
         */
        public String value;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(buttonId).append(":");
        builder.append(buttonType).append(":");
        builder.append(targetId).append(":");

        // An empty or null areaId is written as "0", so a round trip turns "" into "0".
        String areaIdNew = !TextUtils.isEmpty(areaId) ? areaId : "0";

        builder.append(areaIdNew).append(":");
        builder.append(actionName).append(":");
        // Example: button 3, type 1, target "12", an empty areaId, the name "Hall" and action 7
        // with led 1 and streams s1@on and s2@50 give "3:1:12:0:Hall:7|1|s1@on,s2@50;".
        if (actions != null && !actions.isEmpty()) {
            for (Action action : actions) {
                builder.append(action.actionId).append("|");
                builder.append(action.ledStatus).append("|");
                for (Stream stream : action.streams) {
                    builder.append(stream.streamId).append("@");
                    builder.append(stream.value).append(",");
                }
                // Drops the ',' after the last stream before ';' closes the action.
                builder.setLength(builder.length() - 1);
                builder.append(";");
            }
        } else {
            // Writing "0" for no actions keeps the sixth field present, so parseData can index it.
            builder.append("0");
        }

        return builder.toString();
    }
}
