package com.brirebex.smarthome.base.model;

/**
 * 消息实体
 */

public class MessageModel {

    /**
     * ALERT and SORT have distinct values, so isTitle can tell them apart.
     */
    public final static int ALERT = 0, SORT = 1;

    //普通设备消息
    public static final int DEVICETYPE_NORMAL = 0;

    //产品名称: 可视门铃
    public static final int DEVICETYPE_FENMENO = 2;

    //产品名称: 传感器
    public static final int DEVICETYPE_SENSOR = 3;

    //产品名称: 温湿度传感器
    public static final int DEVICETYPE_SENSOR_TEMP_HUMI = 4;

    //产品名称: 人体移动传感器
    public static final int DEVICETYPE_SENSOR_HUMAN = 5;

    //产品名称: 报警器
    public static final int DEVICETYPE_SENSOR_ALARM = 6;

    //产品名称: 门磁
    public static final int DEVICETYPE_SENSOR_DOOR = 7;

    //产品名称: 电压传感器
    public static final int DEVICETYPE_SENSOR_VOLTAGE = 8;

    //产品名称: 智能门锁
    public static final int DEVICETYPE_DOOR = 9;

    //产品名称: 摄像头
    public static final int DEVICETYPE_YS_CAMERA = 10;

    //产品名称: C6 摄像头
    public static final int DEVICETYPE_YS_CAMERA_C6 = 11;

    //产品名称: 可燃气体传感器
    public static final int DEVICETYPE_ZAX_COMBUSTIBLE_GAS = 12;

    //产品名称: 门磁传感器
    public static final int DEVICETYPE_ZAX_DOOR_MAGNETIC = 13;

    //产品名称: 红外人体传感器
    public static final int DEVICETYPE_ZAX_INFRARED_HUMAN = 14;

    //产品名称: 烟雾传感器
    public static final int DEVICETYPE_ZAX_SMOKE = 15;

    //产品名称: NB 燃气传感器
    public static final int DEVICETYPE_NB_GAS = 17;

    //产品名称: NB 可燃气体传感器
    public static final int DEVICETYPE_NB_GAS_HAND = 18;

    //产品名称: NB 烟雾传感器
    public static final int DEVICETYPE_NB_SMOKE = 19;

    //产品名称: 智慧小区平台
    public static final int DEVICETYPE_COMMUNITY = 20;

    //产品名称: NB 烟雾传感器 (T4A4)
    public static final int DEVICETYPE_NB_SMOKE_T4A4 = 21;

    //产品名称: NB 水浸传感器 (T5A1)
    public static final int DEVICETYPE_NB_WATER_T5A1 = 22;

    //产品名称: ZigBee 可燃气体报警器 (T3A4)
    public static final int DEVICETYPE_ZIGBEE_COMBUSTIBLE_GAS_T3A4 = 23;

    //产品名称: ZigBee 烟雾报警器 (T4A6)
    public static final int DEVICETYPE_ZIGBEE_SMOKE_T4A6 = 24;

    //产品名称: 人体红外感应模块
    public static final int DEVICETYPE_SENSOR_HUMAN_Z6A2 = 25;

    //产品名称: NB 门磁传感器
    public static final int DEVICETYPE_SENSOR_DOOR_NB = 26;

    //产品名称: C1 摄像头
    public static final int DEVICETYPE_YS_CAMERA_C1 = 27;

    //产品名称: 新门磁
    public static final int DEVICETYPE_SENSOR_DOOR_NEW_DOOR_SENSOR = 28;

    //产品名称: 水浸传感器
    public static final int DEVICETYPE_SENSOR_WATER_OUT = 29;

    //产品名称: 人体存在传感器
    public static final int DEVICETYPE_SENSOR_HUMAN_EXISTENSE = 30;

    public long onlynum;
    /**
     * Holds one of the DEVICETYPE_* constants above. The numbers are not contiguous.
     */
    public int deviceType;
    public String content;
    public long time;
    public String json;
    public String user;

    /**
     * Starts as ALERT (0) unless the two-argument constructor sets it.
     */
    public int isTitle = ALERT;
    public boolean isShow = true;
    private boolean isShownForTitle = true;
    /**
     * Stays 0 until setLineHeight is called.
     */
    public int lineHeight = 0;

    public MessageModel() {
    }

    /**
     * Sets only isTitle and time. The other fields keep their defaults: null strings, 0 numbers,
     * isShow true.
     */
    public MessageModel(int isTitle, long titletime) {
        this.isTitle = isTitle;
        this.time = titletime;
    }

    /**
     * isTitle stays ALERT, and both display flags start as true.
     */
    public MessageModel(long onlynum, int deviceType, String content, long time, String json, String user) {
        this.onlynum = onlynum;
        this.deviceType = deviceType;
        this.content = content;
        this.time = time;
        this.json = json;
        this.user = user;
    }


    public int getLineHeight() {
        return lineHeight;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShownForTitle() {
        return isShownForTitle;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setShownForTitle(boolean showForTitle) {
        isShownForTitle = showForTitle;
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "onlynum=" + onlynum +
                ", deviceType=" + deviceType +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", json='" + json + '\'' +
                ", user='" + user + '\'' +
                ", isTitle=" + isTitle +
                ", isShow=" + isShow +
                ", isShownForTitle=" + isShownForTitle +
                ", lineHeight=" + lineHeight +
                '}';
    }
}
