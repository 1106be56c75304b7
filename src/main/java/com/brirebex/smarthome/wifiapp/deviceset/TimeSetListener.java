/*
 * Receives the hour and minute chosen in a TimePickerDialog and passes them, with the schedule
 * item and position captured at creation, to the activity's onTimeChanged.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.brirebex.smarthome.device.timer.CronSchedule;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  private final DeviceSetTimerActivity activity;

  private final CronSchedule item;

  private final int position;

  private TimeSetListener(DeviceSetTimerActivity activity, CronSchedule item, int position) {
  	   this.activity = activity;
  	   this.item = item;
  	   this.position = position;
  }

  /**
   * Because item and position are captured here, a listener made for one row always reports
   * changes for that row.
   */
  public static TimePickerDialog.OnTimeSetListener create(DeviceSetTimerActivity activity, CronSchedule item, int position) {
    return new TimeSetListener(activity, item, position);
  }

  @Override
  public void onTimeSet(TimePicker picker, int hour, int minute) {
    // The picker reports hour in 24-hour form, 0 to 23, and minute 0 to 59.
    activity.onTimeChanged(item, position, picker, hour, minute);
  }
}
