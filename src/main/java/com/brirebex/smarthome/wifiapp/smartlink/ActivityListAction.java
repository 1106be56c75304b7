/*
 * Binds a list to the activity ahead of time so that a later no-argument Action0 call can deliver
 * it to onBindResultList; the stored reference is passed on, so changes made to the list after
 * create are visible then.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import java.util.List;

import rx.functions.Action0;

final class ActivityListAction implements rx.functions.Action0 {
  private final BindDeviceWifiSmartlinkActivity activity;
  private final List list;

  private ActivityListAction(BindDeviceWifiSmartlinkActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  public static Action0 create(BindDeviceWifiSmartlinkActivity activity, List list) {
    return new ActivityListAction(activity, list);
  }

  @Override public void call() {
    activity.onBindResultList(list);
  }
}
