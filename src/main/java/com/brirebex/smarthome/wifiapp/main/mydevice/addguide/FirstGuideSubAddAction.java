/*
 * A stateless Action2 that passes a view holder and a DeviceSubAdd item to the static
 * AddGuidesFirstActivity.access$3000, casting both untyped arguments.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceSubAdd;

import rx.functions.Action2;

final class FirstGuideSubAddAction implements Action2 {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  private static final FirstGuideSubAddAction INSTANCE = new FirstGuideSubAddAction();

  private FirstGuideSubAddAction() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object viewHolder, Object model) {
    AddGuidesFirstActivity.access$3000((ViewHolder) viewHolder, (DeviceSubAdd) model);
  }
}
