/*
 * Adapts a view click into a call on the bound activity: each click passes the clicked view
 * straight to the activity's resetOnClick, and the listener keeps no state besides that activity.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.view.View;

final class ActivityButtonClick implements View.OnClickListener {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityButtonClick(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityButtonClick(activity);
  }

  @Override public void onClick(View v) {
    activity.resetOnClick(v);
  }
}
