/*
 * Click listener tied to one schedule item, one day value and that day's icon, all of which it
 * forwards with the clicked view to the activity's toggleWeekDay.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;
import android.widget.ImageView;

import com.brirebex.smarthome.device.timer.CronSchedule;

final class WeekClickListener implements View.OnClickListener {
  private final DeviceSetTimerActivity activity;

  private final CronSchedule item;

  /**
   * Passed to the activity as given, and this class does not check its range.
   */
  private final int day;

  /**
   * Held apart from the clicked view, so the icon passed on can differ from the view that was
   * clicked.
   */
  private final ImageView icon;

  private WeekClickListener(DeviceSetTimerActivity activity, CronSchedule item, int day, ImageView icon) {
  	   this.activity = activity;
  	   this.item = item;
  	   this.day = day;
  	   this.icon = icon;
  }

  public static View.OnClickListener create(DeviceSetTimerActivity activity, CronSchedule item, int day, ImageView icon) {
    return new WeekClickListener(activity, item, day, icon);
  }

  @Override
  public void onClick(View view) {
    activity.toggleWeekDay(item, day, icon, view);
  }
}
