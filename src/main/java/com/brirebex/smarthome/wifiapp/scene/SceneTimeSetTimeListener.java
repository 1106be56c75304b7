/*
 * TimePickerDialog listener bound to one ViewHolder at creation. When a time is confirmed it calls
 * SceneTimeSetSelctActivity.onTimeSet with that holder, the picker, and the chosen hour and
 * minute.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class SceneTimeSetTimeListener implements TimePickerDialog.OnTimeSetListener {
  private final SceneTimeSetSelctActivity activity;
  private final ViewHolder item;

  private SceneTimeSetTimeListener(SceneTimeSetSelctActivity activity, ViewHolder item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
    // The platform gives hourOfDay in the 0 to 23 range, so 9 PM arrives as 21 with minute 0.
    activity.onTimeSet(item, picker, hourOfDay, minute);
  }

  public static TimePickerDialog.OnTimeSetListener create(SceneTimeSetSelctActivity activity,
      ViewHolder item) {
    return new SceneTimeSetTimeListener(activity, item);
  }
}
