/*
 * Click listener that captures one schedule item and its list position at creation, then asks the
 * activity to show a time picker for that pair along with the clicked view.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;

import com.brirebex.smarthome.device.timer.CronSchedule;

final class TimeClickListener implements View.OnClickListener {
  private final DeviceSetTimerActivity activity;

  private final CronSchedule item;

  /**
   * Fixed at creation, so if the item later moves in the list this still holds the old position.
   */
  private final int position;

  private TimeClickListener(DeviceSetTimerActivity activity, CronSchedule item, int position) {
  	   this.activity = activity;
  	   this.item = item;
  	   this.position = position;
  }

  public static View.OnClickListener create(DeviceSetTimerActivity activity, CronSchedule item, int position) {
    return new TimeClickListener(activity, item, position);
  }

  @Override
  public void onClick(View view) {
    activity.showTimePicker(item, position, view);
  }
}
