/*
 * Models a text or voice message, created only through the two factory methods, which set type and
 * time plus either text or url. setUserInfo then copies the creator's id, name and phone from a
 * User. Fields the factories leave unset keep Java defaults, so duration stays 0 until something
 * assigns it.
 */
package com.brirebex.smarthome.base.model;

import com.google.gson.annotations.Expose;
import com.brirebex.smarthome.base.entity.User;

/**
 * 音频/文本信息
 */
public class VoiceMsgModel {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_NONE = 3;

    /**
     * 类型：文字、语音、无
     */
    public int type = TYPE_NONE;

    /**
     * 语音链接
     */
    public String url;

    /**
     * 语音时长
     */
    public long duration;

    /**
     * 时间
     */
    public long time;

    /**
     * 创建id
     */
    public int createId;

    /**
     * 创建用户名
     */
    public String userName;

    /**
     * 创建者电话
     */
    public String mobilePhone;

    /**
     * 文字内容
     */
    public String text;

    @Expose(deserialize = false, serialize = false)
    public boolean isPlaying;

    private VoiceMsgModel() {
    }

    public static VoiceMsgModel newTextInstance(String text, long time) {
        VoiceMsgModel voiceMsgModel = new VoiceMsgModel();
        voiceMsgModel.type = TYPE_TEXT;
        voiceMsgModel.time = time;
        voiceMsgModel.text = text;
        return voiceMsgModel;
    }

    public static VoiceMsgModel newUrlInstance(String url, long time) {
        VoiceMsgModel voiceMsgModel = new VoiceMsgModel();
        voiceMsgModel.type = TYPE_VOICE;
        voiceMsgModel.url = url;
        voiceMsgModel.time = time;
        return voiceMsgModel;
    }

    /**
     * Copies the values at call time, so later changes to the user are not reflected. A null user
     * throws NullPointerException.
     */
    public void setUserInfo(User user) {
        createId = user.getId();
        userName = user.getNotNullShowName();
        mobilePhone = user.getMobilephone();
    }
}
