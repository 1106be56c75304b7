/*
 * Holds the string keys under which video alert-window options are passed (alert mode flag, play
 * delay, position and centering), plus three int alert modes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.helper;

public class VideoAlertParams {
    public static final String PARAMS_IS_ALERTMODE = "inAlertMode";
    public static final String PARAMS_PLAY_DELAY = "play_delay";
    //显示的位置
    public static final String PARAMS_POSITION_X = "left_x";

    public static final String PARAMS_POSITION_Y = "left_y";

    //显示的模式
    public static final String PARAMS_SHOWIN_CENTER = "show_center";


    /**
     * The modes are told apart only by their values 1, 2 and 3, so a new mode needs an unused
     * number.
     */
    public static final int AERTMODE_DEFAULT = 1;
    public static final int AERTMODE_ALERTWIN = 2;

    public static final int AERTMODE_ALERTWIN_HASPADDING = 3;
}
