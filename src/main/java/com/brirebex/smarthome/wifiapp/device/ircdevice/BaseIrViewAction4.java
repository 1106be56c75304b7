/*
 * Routes a four-argument item-click callback to BaseIrActivity.onItemClick, casting the parent,
 * the clicked view and the position.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class BaseIrViewAction4 implements Action4 {
  private final BaseIrActivity activity;

  private BaseIrViewAction4(BaseIrActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(BaseIrActivity activity) {
    return new BaseIrViewAction4(activity);
  }

  @Override
  public void call(Object o, Object o2, Object o3, Object o4) {
    // The fourth argument is unboxed with intValue(), so a null position throws
    // NullPointerException.
    activity.onItemClick((ViewGroup) o, (View) o2, o3, ((Integer) o4).intValue());
  }
}
