/*
 * Holds a cat-eye device's PIR alarm settings in eight public mutable fields, all set together by
 * the single constructor.
 */
package com.brirebex.smarthome.cateyeplugin.model;

/**
 * 猫眼人体感应(PIR)报警参数
 */
public class BrivaroDevicePirInfo {

    // 抓拍张数
    public int shotCount;
    // 录制格式(拍照/录像)
    public int recordType;
    // 消息来源
    public String sourceId;
    // 报警铃声
    public int sound;
    // 感应灵敏度
    public int sensitivity;
    // 感应时长
    public int duration;
    // 消息去向
    public String targetId;
    // 报警音量
    public int level;

    /**
     * Arguments come in field order and are stored unchecked: the ints have no range checks and
     * the two ids may be null.
     */
    public BrivaroDevicePirInfo(int shotCount, int recordType, String sourceId, int sound, int sensitivity,
                                int duration, String targetId, int level) {
        this.shotCount = shotCount;
        this.recordType = recordType;
        this.sourceId = sourceId;
        this.sound = sound;
        this.sensitivity = sensitivity;
        this.duration = duration;
        this.targetId = targetId;
        this.level = level;
    }
}
