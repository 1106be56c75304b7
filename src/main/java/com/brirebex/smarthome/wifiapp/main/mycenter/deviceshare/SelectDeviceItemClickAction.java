/*
 * Adapts the select-device activity's item-click handler to Action4, casting the parent, the row
 * view, the device entry and its position.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class SelectDeviceItemClickAction implements Action4 {
  private final AddShareSelectDeviceActivity activity;

  private SelectDeviceItemClickAction(AddShareSelectDeviceActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(AddShareSelectDeviceActivity activity) {
    return new SelectDeviceItemClickAction(activity);
  }

  @Override
  public void call(Object p1, Object p2, Object p3, Object p4) {
    // The argument order must match: parent ViewGroup, clicked View, DeviceUUIDInfo, then the
    // Integer position.
    activity.onItemClick((ViewGroup) p1, (View) p2, (DeviceUUIDInfo) p3, (Integer) p4);
  }
}
