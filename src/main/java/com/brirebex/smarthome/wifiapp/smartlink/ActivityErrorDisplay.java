/*
 * Acts as an RxJava Action1 that treats its argument as a Throwable and reports it through the
 * activity's onFactorySearchError, so the activity receives the error object unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action1;

final class ActivityErrorDisplay implements Action1 {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityErrorDisplay(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityErrorDisplay(activity);
  }

  @Override public void call(Object object) {
    activity.onFactorySearchError((Throwable) object);
  }
}
