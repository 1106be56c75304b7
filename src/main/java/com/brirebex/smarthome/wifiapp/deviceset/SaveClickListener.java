/*
 * Click listener that hands the clicked view straight to the activity's saveTimer and keeps no
 * state besides the activity reference.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
  private final DeviceSetTimerActivity activity;

  private SaveClickListener(DeviceSetTimerActivity activity) {
  	   this.activity = activity;
  }

  /**
   * Callers see only View.OnClickListener, since the constructor is private.
   */
  public static View.OnClickListener create(DeviceSetTimerActivity activity) {
    return new SaveClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.saveTimer(view);
  }
}
