/*
 * Shared action with no state that passes each emitted View to SelectModeActivity.access$3000.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

import rx.functions.Action1;

final class ModeViewAction implements Action1 {
  private static final ModeViewAction INSTANCE = new ModeViewAction();

  private ModeViewAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    // An emission that is not a View throws ClassCastException.
    SelectModeActivity.access$3000((View) o);
  }
}
