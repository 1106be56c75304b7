/*
 * Turns a four-argument RxJava callback into a call to onDeviceTypeClick on the first-guide
 * activity.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceSubAdd;

import rx.functions.Action4;

final class FirstGuideViewAction implements Action4 {
  private final AddGuidesFirstActivity activity;

  private FirstGuideViewAction(AddGuidesFirstActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(AddGuidesFirstActivity activity) {
    return new FirstGuideViewAction(activity);
  }

  @Override
  public void call(Object parent, Object view, Object model, Object viewType) {
    // The arguments must come in this order: parent ViewGroup, clicked View, DeviceSubAdd model
    // and Integer view type. A mismatch throws ClassCastException.
    activity.onDeviceTypeClick((ViewGroup) parent, (View) view, (DeviceSubAdd) model, (Integer) viewType);
  }
}
