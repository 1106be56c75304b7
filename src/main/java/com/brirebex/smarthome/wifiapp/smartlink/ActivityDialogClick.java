/*
 * Adapts a dialog button click into a call on the activity: onClick hands both the dialog and the
 * pressed button index unchanged to onDialogCancel, so that method decides what each button means.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.content.DialogInterface;

final class ActivityDialogClick implements DialogInterface.OnClickListener {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityDialogClick(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityDialogClick(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onDialogCancel(dialog, which);
  }
}
