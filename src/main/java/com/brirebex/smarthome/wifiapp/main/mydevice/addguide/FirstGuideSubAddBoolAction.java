/*
 * Ties one DeviceSubAdd to an AddGuidesFirstActivity so that a later Boolean emission is reported
 * through onSubAddConfirmed for that item.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import com.brirebex.smarthome.device.uuida.DeviceSubAdd;

import rx.functions.Action1;

final class FirstGuideSubAddBoolAction implements Action1 {
  private final AddGuidesFirstActivity activity;
  /**
   * Captured when the action is created, so each pending confirmation keeps its own item.
   */
  private final DeviceSubAdd deviceSubAdd;

  private FirstGuideSubAddBoolAction(AddGuidesFirstActivity activity, DeviceSubAdd deviceSubAdd) {
    this.activity = activity;
    this.deviceSubAdd = deviceSubAdd;
  }

  public static Action1 create(AddGuidesFirstActivity activity, DeviceSubAdd deviceSubAdd) {
    return new FirstGuideSubAddBoolAction(activity, deviceSubAdd);
  }

  @Override
  public void call(Object confirmed) {
    // The item is passed first, then the emitted value cast to Boolean.
    activity.onSubAddConfirmed(deviceSubAdd, (Boolean) confirmed);
  }
}
