/*
 * Time-picker callback that passes the picker and the chosen hour and minute to the fragment's
 * onEndTimeSet handler.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class DoubleDateTimeEndListener implements TimePickerDialog.OnTimeSetListener {
    private final DoubleDateTimePicketFragment fragment;

    private DoubleDateTimeEndListener(DoubleDateTimePicketFragment fragment) {
        this.fragment = fragment;
    }

    public static TimePickerDialog.OnTimeSetListener create(DoubleDateTimePicketFragment fragment) {
        return new DoubleDateTimeEndListener(fragment);
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // hourOfDay arrives in 24-hour form, 0 to 23, as TimePickerDialog reports it, whatever
        // mode the picker displays.
        fragment.onEndTimeSet(picker, hourOfDay, minute);
    }

}
