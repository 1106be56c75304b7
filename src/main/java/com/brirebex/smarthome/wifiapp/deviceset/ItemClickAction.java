/*
 * Turns an untyped four-argument RxJava action into a typed call on the activity's
 * dispatchItemClick.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import rx.functions.Action4;

final class ItemClickAction implements Action4 {
  private final DeviceSetTimerActivity activity;

  private ItemClickAction(DeviceSetTimerActivity activity) {
  	   this.activity = activity;
  }

  public static Action4 create(DeviceSetTimerActivity activity) {
    return new ItemClickAction(activity);
  }

  @Override
  public void call(Object parent, Object view, Object data, Object position) {
    // Position arrives boxed as Integer and is passed on boxed, and any argument of the wrong type
    // fails at these casts with ClassCastException.
    activity.dispatchItemClick((android.view.ViewGroup) parent, (android.view.View) view, data, (java.lang.Integer) position);
  }
}
