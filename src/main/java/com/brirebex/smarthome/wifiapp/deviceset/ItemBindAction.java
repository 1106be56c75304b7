/*
 * Bridges an untyped two-argument RxJava action to the activity's bindItem, casting the first
 * argument to ViewHolder and passing the data object unchanged.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {
  private final DeviceSetTimerActivity activity;

  private ItemBindAction(DeviceSetTimerActivity activity) {
  	   this.activity = activity;
  }

  /**
   * Each call returns a new instance bound to the given activity.
   */
  public static Action2 create(DeviceSetTimerActivity activity) {
    return new ItemBindAction(activity);
  }

  @Override
  public void call(Object holder, Object data) {
    activity.bindItem((com.brirebex.smarthome.base.ui.adapter.ViewHolder) holder, data);
  }
}
