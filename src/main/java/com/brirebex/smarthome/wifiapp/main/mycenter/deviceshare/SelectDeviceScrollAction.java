/*
 * A stateless shared instance that adapts the activity's static scroll handler to Action2, passing
 * a Boolean and a RecyclerView.v.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action2;

final class SelectDeviceScrollAction implements Action2 {
  private static final SelectDeviceScrollAction INSTANCE = new SelectDeviceScrollAction();

  private SelectDeviceScrollAction() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1, Object p2) {
    // Any argument of another type throws a ClassCastException.
    AddShareSelectDeviceActivity.onScrollChanged((Boolean) p1, (RecyclerView.v) p2);
  }
}
