/*
 * Wraps the activity's day-row binding as an RxJava Action2, so a list adapter can pass it a view
 * holder and a day value.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AddRepeatWeekBinder implements Action2 {
  private final AddRepeatWeekActivity activity;

  private AddRepeatWeekBinder(AddRepeatWeekActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(AddRepeatWeekActivity activity) {
    return new AddRepeatWeekBinder(activity);
  }

  @Override
  public void call(Object viewHolder, Object day) {
    // Both arguments are cast, so any other types fail with a ClassCastException.
    activity.bindDayItem((ViewHolder) viewHolder, (Integer) day);
  }
}
