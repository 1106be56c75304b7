/*
 * Holds a brand name, an index, a mode string and a flag, all fixed at creation. On each emitted
 * Intent it calls SelectModeActivity.access$3200 with them plus that Intent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class ModeIntentAction implements Action1 {
  private final String brandName;
  private final int index;
  private final String mode;
  private final boolean flag;

  private ModeIntentAction(String brandName, int index, String mode, boolean flag) {
    this.brandName = brandName;
    this.index = index;
    this.mode = mode;
    this.flag = flag;
  }

  public static Action1 create(String brandName, int index, String mode, boolean flag) {
    return new ModeIntentAction(brandName, index, mode, flag);
  }

  @Override
  public void call(Object o) {
    // The argument order is brand name, index, mode, flag, intent; keep it in line with the method
    // being called.
    SelectModeActivity.access$3200(brandName, index, mode, flag, (Intent) o);
  }
}
