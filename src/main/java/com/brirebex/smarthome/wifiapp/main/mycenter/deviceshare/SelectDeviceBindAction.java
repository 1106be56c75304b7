/*
 * A stateless shared instance that adapts the select-device activity's static row binding to
 * Action2 for a list adapter.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action2;

final class SelectDeviceBindAction implements Action2 {
  private static final SelectDeviceBindAction INSTANCE = new SelectDeviceBindAction();

  private SelectDeviceBindAction() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1, Object p2) {
    // Arguments must be a ViewHolder and a DeviceUUIDInfo; anything else throws a
    // ClassCastException.
    AddShareSelectDeviceActivity.bindDeviceItem((ViewHolder) p1, (DeviceUUIDInfo) p2);
  }
}
