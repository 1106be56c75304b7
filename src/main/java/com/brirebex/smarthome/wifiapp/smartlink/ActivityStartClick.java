/*
 * Routes a view click to the activity's finishOnClick and passes the clicked view along; the
 * activity reference is fixed at construction through create and never changes afterwards.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.view.View;

final class ActivityStartClick implements View.OnClickListener {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityStartClick(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityStartClick(activity);
  }

  @Override public void onClick(View v) {
    activity.finishOnClick(v);
  }
}
