/*
 * Public-field record of one friend entry: avatar, id, names, phone, request message, state and
 * invite time, with no behaviour.
 */
package com.brirebex.smarthome.yslibrary.bean;

/**
 * 好友
 */

public class YsFriendBean {
    public String friendAvatar;
    public String friendId;
    public String name;
    public String nickname;
    public String phone;
    public String requestMsg;
    public String state;
    public long inviteTime;


}
