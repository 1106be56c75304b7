/*
 * Inflates two wheels, filled with hours 0 to 23 and minutes 0 to 59, and reports the chosen time
 * as a zero-padded "HH:mm" string. Each wheel's listener takes its own new text and reads the
 * other wheel's current selection, then hands the call to RxUtils.runOnMainThread before invoking
 * the single Action1 listener. Settled and in-progress selections produce the same string, so the
 * listener hears every step of a scroll. getSelectTimePeriod builds the same string on demand.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Locale;

import rsd.main.lib.R;

import rsd.ui.base.ViewUtils;

import app.doorlock.RxUtils;

import rx.functions.Action1;

public class MinHourWheelLayout extends RelativeLayout {
    RelativeLayout root;
    WheelView hourWheel;
    WheelView minuteWheel;
    private Action1<String> selectListener;

    public MinHourWheelLayout(Context context) {
        this(context, null);
    }

    public MinHourWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinHourWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout's views here and returns this
        // layout, which is kept as root.
        root = (RelativeLayout) RelativeLayout.inflate(context, R.layout.inc_min_hour_wheel, this);
        initWheels();
    }

    void initWheels() {
        hourWheel = (WheelView) ViewUtils.findChildView(root, R.id.wheelView);
        minuteWheel = (WheelView) ViewUtils.findChildView(root, R.id.wheelViewMin);

        ArrayList<String> hours = new ArrayList<>();
        ArrayList<String> minutes = new ArrayList<>();

        // Values are stored without padding, for example "5"; padTwoDigits adds the leading zero
        // when a time is reported.
        for (int i = 0; i < 60; i++){
            minutes.add(i+"");
        }

        for (int i = 0; i < 24; i++){
            hours.add(i+"");
        }
        hourWheel.setData(hours);
        minuteWheel.setData(minutes);

        hourWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void onSelect(int position, String text) {
                // The hour comes from the event text, while the minute is whatever minuteWheel
                // holds when the posted call runs.
                RxUtils.runOnMainThread(20, () -> notifyHourChanged(text));
            }

            @Override
            public void onSelecting(int position, String text) {
                // Fires while scrolling and produces the same output as onSelect.
                RxUtils.runOnMainThread(20, () -> notifyHourScrolled(text));
            }

            private void notifyHourChanged(String text) {
                if (selectListener != null) {
                    // An hour of 7 and a minute of 5 give "07:05".
                    selectListener.call(padTwoDigits(text) + ":" + padTwoDigits(minuteWheel.getSelectedText()));
                }
            }
            private void notifyHourScrolled(String text) {
                if (selectListener != null) {
                    selectListener.call(padTwoDigits(text) + ":" + padTwoDigits(minuteWheel.getSelectedText()));
                }
            }
        });
        minuteWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void onSelect(int position, String text) {
                // Mirrors the hour listener: the minute comes from the event, and the hour is read
                // from hourWheel when the call runs.
                RxUtils.runOnMainThread(20, () -> notifyMinuteChanged(text));
            }

            @Override
            public void onSelecting(int position, String text) {
                RxUtils.runOnMainThread(20, () -> notifyMinuteScrolled(text));
            }

            private void notifyMinuteChanged(String text) {
                if (selectListener != null) {
                    selectListener.call(padTwoDigits(hourWheel.getSelectedText()) + ":" + padTwoDigits(text));
                }
            }

            private void notifyMinuteScrolled(String text) {
                if (selectListener != null) {
                    selectListener.call(padTwoDigits(hourWheel.getSelectedText()) + ":" + padTwoDigits(text));
                }
            }
        });
    }

    /**
     * 获取选择时间段的字符串 如"10:10"
     * @return
     */
    public String getSelectTimePeriod(){
        // Same format as the listener output: selections "10" and "3" give "10:03".
        String hours = hourWheel.getSelectedText();
        String minute = minuteWheel.getSelectedText();

        String hoursFormat = padTwoDigits(hours);
        String minuteFormat = padTwoDigits(minute);

        return hoursFormat + ":" + minuteFormat;
    }

    private String padTwoDigits(String value) {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, so wheel
        // items must stay plain integers; the default locale decides which digit characters
        // appear.
        return String.format(Locale.getDefault(), "%02d", Integer.parseInt(value));
    }

    /**
     *
     * @param act 选择改变后需回调的Action
     */
    public void setSelectPeriodTextAct(Action1<String> act){
        // Only one listener is kept; a later call replaces it, and null stops notifications.
        selectListener = act;
    }
}
