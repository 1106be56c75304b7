/*
 * Turns a millisecond duration into an mm:ss or hh:mm:ss clock string, and nests the VelleDexView
 * callback interface that VelleDexPresenter reports device and download results through.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * 时间转换工具
 */

public class TimeFormatter {

    public static String formatTime(long time) {
        // Zero or negative input returns here; input under one second also gives 00:00, through
        // the normal path below.
        if (time <= 0) {
            return "00:00";
        }
        String timetemp = " ";
        int second = (int) (time / 1000 / 60 % 60);
        int hour = (int) (time / 1000 / 60 / 60);
        int width = 60;
        if (hour > 0) {
            // second holds the minute part, and both formulas give the same value: for 3725000 ms,
            // (3725 - 3600) / 60 = 2, and the result is 01:02:05.
            second = (int) ((time / 1000 - hour * width * width) / width);
        }
        String hourStr = (hour >= 10) ? String.valueOf(hour) : "0"
                + String.valueOf(hour);
        String secondStr = (second >= 10) ? String.valueOf(second) : "0"
                + String.valueOf(second);

        timetemp = (time / 1000 % 60 >= 10) ? String.valueOf(time / 1000 % 60)
                : "0" + String.valueOf(time / 1000 % 60);

        if (hour > 0) {
            timetemp = hourStr + ":" + secondStr + ":" + timetemp;
        } else {
            timetemp = secondStr + ":" + timetemp;
        }

        return timetemp;
    }

    public interface VelleDexView extends BaseView {

        void onMusicChecked(String md5);

        void onMusicUrlReceived(String url);

        void onMusicMd5Received(String md5);

        void onMusicNotExist();

        void onStartSuccess();

        void onPlaySuccess();

        void onPauseSuccess();

        void onFail(String msg);
    }
}
