/*
 * Wraps the activity as an RxJava Action0 whose call forwards to onFactorySearchDone; the private
 * constructor leaves create as the only way to build one.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action0;

final class ActivityCompleteAction implements rx.functions.Action0 {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityCompleteAction(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityCompleteAction(activity);
  }

  @Override public void call() {
    activity.onFactorySearchDone();
  }
}
