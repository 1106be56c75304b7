/*
 * Adapts the select-device activity's save handler to Action1, so a click stream can trigger
 * saving.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class SelectDeviceDoneAction implements Action1 {
  private final AddShareSelectDeviceActivity activity;

  private SelectDeviceDoneAction(AddShareSelectDeviceActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddShareSelectDeviceActivity activity) {
    return new SelectDeviceDoneAction(activity);
  }

  @Override
  public void call(Object p1) {
    // Click events carry no data, so the value is cast to Void and is normally null.
    activity.onSaveClick((Void) p1);
  }
}
