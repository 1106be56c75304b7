/*
 * Provides an Action0 that asks the captured activity to showBindingDialog each time it runs; it
 * holds only that activity reference and takes no input.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action0;

final class ActivityStopAction implements Action0 {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityStopAction(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityStopAction(activity);
  }

  @Override public void call() {
    activity.showBindingDialog();
  }
}
