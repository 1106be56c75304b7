/*
 * Converts a voice-binding string into a list of commands, each with its bound targets, and back
 * again. The constructor splits the text into CmdTarget entries through parseData. toString
 * encodes cmdTargets in the same layout: cmdId, then '_', then comma-separated targetId:keyIndex
 * pairs, with ';' after each command. SubTarget is Parcelable, so single targets can be passed
 * through Android Parcels.
 */
package com.brirebex.smarthome.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音绑定字符串解析
 *
 * 对 bindTarget 字符串进行分段和解析成命令和目标的映射, 对应 CmdTarget 列表
 *
 * 对 bindTarget 字符串进行编码, 对应外部的 CmdTarget 列表
 */
public class VoiceBindTarget {

    /**
     * 语音绑定命令及其对应的目标列表
     */
    public List<CmdTarget> cmdTargets = new ArrayList<>();

    /**
     * 语音命令绑定的一个单元, 一条命令
     */
    public static class CmdTarget {

        /**
         * 语音命令id, 例如 008403
         */
        public String cmdId;

        /**
         * 一条命令绑定的子目标
         */
        public List<SubTarget> subTargets = new ArrayList<>();
    }

    /**
     * Holds one bound target and its key index. It implements Parcelable so it can be placed in a
     * Bundle or Intent.
     */
    public static class SubTarget implements Parcelable {

        /**
         * 设备Id, 或者场景Id
         */
        public String targetId;

        /**
         * 按键索引, 未指定时为 0
         */
        public int keyIndex;

        public SubTarget(String targetId, int keyIndex) {
            this.targetId = targetId;
            this.keyIndex = keyIndex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor, because a
            // Parcel is read back sequentially.
            dest.writeString(this.targetId);
            dest.writeInt(this.keyIndex);
        }

        protected SubTarget(Parcel in) {
            this.targetId = in.readString();
            this.keyIndex = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to rebuild SubTarget objects and arrays from
         * a Parcel.
         */
        public static final Creator<SubTarget> CREATOR = new Creator<SubTarget>() {
            @Override
            public SubTarget createFromParcel(Parcel source) {
                return new SubTarget(source);
            }

            @Override
            public SubTarget[] newArray(int size) {
                return new SubTarget[size];
            }
        };

        @NonNull
        @Override
        public String toString() {
            return "SubTarget{" +
                    "targetId='" + targetId + '\'' +
                    ", keyIndex=" + keyIndex +
                    '}';
        }
    }

    /**
     * 解析属于当前类的 CmdTarget 列表
     */
    public VoiceBindTarget(String bindTarget) {
        parseData(bindTarget);
    }

    /**
     * 拆分 bindTarget 成 CmdTarget 列表; 注意: 每个 CmdTarget 为一条语音命令 + 目标(一个或多个)
     */
    private void parseData(String bindTarget) {
        // Empty pieces from ";;" or a trailing ';' are skipped by the check below.
        String[] cmdTargetItems = bindTarget.split(";");
        for (String item : cmdTargetItems) {
            if (!item.isEmpty()) {
                CmdTarget cmdTarget = new CmdTarget();
                // Each item needs a '_' followed by at least one character, or split[1] throws
                // ArrayIndexOutOfBoundsException, since split drops trailing empty strings.
                String[] split = item.split("_");
                cmdTarget.cmdId = split[0];
                // Example: "c1_d1:2,d2" gives cmdId "c1" with the targets (d1, 2) and (d2, 0), and
                // toString writes it back as "c1_d1:2,d2:0;". The item "c1_," ends with no
                // targets.
                String[] targets = split[1].split(",");
                for (String target : targets) {
                    if (!target.isEmpty()) {
                        // 未带 keyIndex 时默认为 0
                        String[] subTarget = target.split(":");
                        if (subTarget.length > 1) {
                            // A non-numeric key index throws NumberFormatException, which stops
                            // parsing of the whole string. Any ':' parts after the second are
                            // ignored.
                            cmdTarget.subTargets.add(new SubTarget(subTarget[0], Integer.parseInt(subTarget[1])));
                        } else {
                            cmdTarget.subTargets.add(new SubTarget(subTarget[0], 0));
                        }
                    }
                }
                cmdTargets.add(cmdTarget);
            }
        }
    }

    /**
     * 编码成 bindTarget 字符串
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty cmdTargets list yields the empty string, which parseData reads back as an empty
        // list.
        for (CmdTarget cmdTarget : cmdTargets) {
            builder.append(cmdTarget.cmdId).append("_");
            for (SubTarget subTarget : cmdTarget.subTargets) {
                builder.append(subTarget.targetId).append(":").append(subTarget.keyIndex).append(",");
            }
            // Removes the trailing ',' before ';' closes the command. With no targets a single ','
            // stays after '_' so the item still parses, as an empty target list.
            if (cmdTarget.subTargets.isEmpty()) {
                builder.append(",");
            } else {
                builder.setLength(builder.length() - 1);
            }
            builder.append(";");
        }
        return builder.length() > 0 ? builder.toString() : "";
    }
}
