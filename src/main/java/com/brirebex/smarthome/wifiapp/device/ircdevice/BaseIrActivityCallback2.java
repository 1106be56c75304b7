/*
 * Forwards a two-argument callback to BaseIrActivity.bindItem, so code that expects an Action2 can
 * bind a ViewHolder and its item through the activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class BaseIrActivityCallback2 implements Action2 {
  private final BaseIrActivity activity;

  private BaseIrActivityCallback2(BaseIrActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(BaseIrActivity activity) {
    return new BaseIrActivityCallback2(activity);
  }

  @Override
  public void call(Object o, Object o2) {
    // The first argument must be a ViewHolder; the second is passed on uncast.
    activity.bindItem((ViewHolder) o, o2);
  }
}
