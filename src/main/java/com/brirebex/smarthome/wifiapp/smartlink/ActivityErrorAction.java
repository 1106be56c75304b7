/*
 * Acts as an RxJava error handler that casts whatever it receives to Throwable and passes it to
 * the activity's onLinkError; a non-Throwable argument fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action1;

final class ActivityErrorAction implements Action1 {
  private final BindDeviceWifiSmartlinkActivity activity;

  private ActivityErrorAction(BindDeviceWifiSmartlinkActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindDeviceWifiSmartlinkActivity activity) {
    return new ActivityErrorAction(activity);
  }

  @Override public void call(Object object) {
    activity.onLinkError((Throwable) object);
  }
}
