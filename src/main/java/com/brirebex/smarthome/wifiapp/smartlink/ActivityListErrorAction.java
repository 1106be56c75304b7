/*
 * Pairs a captured list with RxJava error handling: when called, it casts the received object to
 * Throwable and passes both the stored list and that error to onBindResultError on the activity.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import java.util.List;

import rx.functions.Action1;

final class ActivityListErrorAction implements Action1 {
  private final BindDeviceWifiSmartlinkActivity activity;
  private final List list;

  private ActivityListErrorAction(BindDeviceWifiSmartlinkActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static Action1 create(BindDeviceWifiSmartlinkActivity activity, List list) {
    return new ActivityListErrorAction(activity, list);
  }

  @Override public void call(Object object) {
    activity.onBindResultError(list, (Throwable) object);
  }
}
