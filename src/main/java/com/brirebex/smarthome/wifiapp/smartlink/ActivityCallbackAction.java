/*
 * Wraps the activity as an RxJava Action0, so each time the action is invoked with no arguments it
 * calls showSearchingDialog on the activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action0;

final class ActivityCallbackAction implements rx.functions.Action0 {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityCallbackAction(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityCallbackAction(activity);
  }

  @Override public void call() {
    activity.showSearchingDialog();
  }
}
