/*
 * Time-picker callback that passes the picker and the chosen hour and minute to the fragment's
 * onStartTimeSet handler.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class DoubleDateTimeBeginListener implements TimePickerDialog.OnTimeSetListener {
    private final DoubleDateTimePicketFragment fragment;

    private DoubleDateTimeBeginListener(DoubleDateTimePicketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener bound to the given fragment, and the listener keeps that
     * fragment for its whole life.
     */
    public static TimePickerDialog.OnTimeSetListener create(DoubleDateTimePicketFragment fragment) {
        return new DoubleDateTimeBeginListener(fragment);
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        fragment.onStartTimeSet(picker, hourOfDay, minute);
    }

}
