/*
 * Constant values for the KK remote-code features. They cover an app key string, the
 * air-conditioner wind-direction codes and temperature limits, and integer ids for remote buttons.
 * Every member is a public static final field that callers read directly.
 */
package com.brirebex.smarthome.api.kk;

/**
 * KK码配置
 */
public class KKConfig {

    public static final String APP_KEY = "YOUR_KK_APP_KEY";

    /**
     * The wind-direction codes do not follow screen order: auto is 0, down 1, middle 2 and up 3.
     */
    public static final int AC_WIND_DIRECTION_AUTO = 0;//自动

    public static final int AC_WIND_DIRECTION_UP = 3;

    public static final int AC_WIND_DIRECTION_MIDDLE = 2;//中间角度

    public static final int AC_WIND_DIRECTION_DOWN = 1;

    /**
     * The default of 26 lies inside the 16 to 30 range given by TEMPERATUREMIN and TEMPERATUREMAX.
     */
    public static final int DEF_ACTEMPERATURE = 26;

    public static final int TEMPERATUREMIN = 16;

    public static final int TEMPERATUREMAX = 30;

    public static final int POWER = 1;//开关

    public static final int MUTE = 106;//静音

    public static final int INPUT = 111;//信号源

    public static final int OK = 42;//确定

    public static final int BACK = 116;//返回

    public static final int CH_ADD = 43;//频道加

    public static final int CH_DEL = 44;//频道减

    public static final int MENU = 45;//菜单

    public static final int NAVIGATE_UP = 46;//导航上

    public static final int NAVIGATE_DOWN = 47;//导航下

    public static final int NAVIGATE_LEFT = 48;//导航左

    public static final int NAVIGATE_RIGHT = 49;//导航右

    public static final int VOL_ADD = 50;//音量加

    public static final int VOL_DEL = 51;//音量减

    /**
     * Digit ids rise by 5 per digit, NUM_n = 56 + 5 * n, so NUM_3 = 56 + 15 = 71 and NUM_9 = 101.
     */
    public static final int NUM_0 = 56;

    public static final int NUM_1 = 61;

    public static final int NUM_2 = 66;

    public static final int NUM_3 = 71;

    public static final int NUM_4 = 76;

    public static final int NUM_5 = 81;

    public static final int NUM_6 = 86;

    public static final int NUM_7 = 91;

    public static final int NUM_8 = 96;

    public static final int NUM_9 = 101;

    public static final int NUM_TO__ = 10195;

    public static final int LOOK_BACK = 2267;//回看

    public static final int ZOOM_DEL = 2812;//缩小

    public static final int ZOOM_ADD = 2807;//放大

    public static final int SURE = 9527;//回看确定

    public static final int HOMEPAGE = 136;//首页
}
