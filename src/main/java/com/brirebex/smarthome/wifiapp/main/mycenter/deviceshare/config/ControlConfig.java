/*
 * Holds the fourteen device-control keys shared by the device-share screens, with a display label
 * for each and a default value for each. The constructor fills the label map, then creates the key
 * list, then builds the defaults through addControl, which records each key in the list as it
 * goes. After construction the list holds the keys in the order they were first added. getInstance
 * hands out one lazily built instance, though the public constructor also allows separate ones.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare.config;

import android.support.v4.f.a_2;

import java.util.ArrayList;

/**
 * 控制相关常量
 */
public class ControlConfig {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ControlConfig instance;

    private a_2<String, String> controlNames;

    /**
     * Insertion-ordered and duplicate-free, so it gives a stable display order; the getter returns
     * this same list, not a copy.
     */
    private ArrayList<String> controlKeys;
    private a_2<String, String> controlDefaults;

    public ControlConfig(){
        initControlNames();
        // Must be assigned before createControlDefaults runs, because addControl reads this list
        // and would fail on null.
        controlKeys = new ArrayList<>();
        controlDefaults = createControlDefaults();
    }

    public static ControlConfig getInstance(){
        if(instance == null){
            instance = new ControlConfig();
        }
        return instance;
    }

    /**
     * With a null map nothing happens and the key is not recorded either. A repeated key is not
     * added to the list twice, but its value is overwritten in the map.
     */
    void addControl(a_2<String, String> map, String key, String value){
        if(map != null){
            if(!controlKeys.contains(key)){
                controlKeys.add(key);
            }
            map.put(key, value);
        }
    }

    public ArrayList<String> getControlKeys() {
        return controlKeys;
    }

    public a_2<String, String> getControlDefaults() {
        return controlDefaults;
    }

    /**
     * 创建默认的设备控制
     */
    public a_2<String, String> createControlDefaults() {
        // Each call builds a new map; keys already in controlKeys are not appended again, so
        // calling this again leaves the list unchanged. Five keys get "1" and the other nine get
        // "0".
        a_2<String, String> controlDefaults = new a_2<>();
        addControl(controlDefaults, "ptz_control_enable", "0"); //云台控制
        addControl(controlDefaults, "monitor_control_enable", "1"); //语音监听
        addControl(controlDefaults, "snap_control_enable", "1"); //抓拍
        addControl(controlDefaults, "record_control_enable", "1"); //手动录像
        addControl(controlDefaults, "talk_control_enable", "1"); //语音对讲
        addControl(controlDefaults, "passwd_control_enable", "0"); //密码更改
        addControl(controlDefaults, "wifi_control_enable", "0"); //WIFI
        addControl(controlDefaults, "videoquality_control_enable", "0"); //视频质量
        addControl(controlDefaults, "videomodel_control_enable", "0"); //视频模式
        addControl(controlDefaults, "envmodel_control_enable", "0"); //环境模式
        addControl(controlDefaults, "motiondetect_control_enable", "0"); //移动侦测
        addControl(controlDefaults, "recordmodel_control_enable", "0"); //录像模式
        addControl(controlDefaults, "formatsdcord_control_enable", "0"); //格式化sd卡
        addControl(controlDefaults, "deviceinfo_control_enable", "1"); //设备信息
        return controlDefaults;
    }

    public a_2<String, String> getControlNames() {
        return controlNames;
    }

    public void initControlNames(){
        // Runs once; a second call keeps the existing map and its labels.
        if(controlNames == null){
            controlNames = new a_2<>();
            controlNames.put("ptz_control_enable", "云台控制");
            controlNames.put("monitor_control_enable", "语音监听");
            controlNames.put("snap_control_enable", "抓拍");
            controlNames.put("record_control_enable", "手动录像");
            controlNames.put("talk_control_enable", "语音对讲");
            controlNames.put("passwd_control_enable", "更改密码");
            controlNames.put("wifi_control_enable", "更改wifi");
            controlNames.put("videoquality_control_enable", "视频质量");
            controlNames.put("videomodel_control_enable", "视频模式");
            controlNames.put("envmodel_control_enable", "环境模式");
            controlNames.put("motiondetect_control_enable", "移动侦测");
            controlNames.put("recordmodel_control_enable", "录像模式");
            controlNames.put("formatsdcord_control_enable", "格式化sd卡");
            controlNames.put("deviceinfo_control_enable", "设备信息");
        }
    }
}
